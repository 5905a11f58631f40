// Stand-in for Forge's Event (not Forge's code): cancel and result, as mctweakparadise and the stand-ins use them.
package net.minecraftforge.eventbus.api;

/**
 * Stores a result that nothing can read back, since there is no getResult; Forge's Event also has
 * getResult and hasResult.
 */
public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() {
        return has(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }

    public void setResult(Result value) {
        result = value;
    }

    private boolean has(Class<? extends java.lang.annotation.Annotation> annotation) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
