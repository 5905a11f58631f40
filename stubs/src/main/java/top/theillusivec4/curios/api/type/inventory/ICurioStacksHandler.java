// Stand-in for the Curios API's ICurioStacksHandler (not the original code): the slots of one curio type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    int getSlots();

    IDynamicStackHandler getStacks();
}
