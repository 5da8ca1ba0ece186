/*
 * Guards against use after release. create returns a Default whose flag, once set true by
 * setReleased, makes checkReleased throw IllegalStateException.
 */
package app.util3;

public abstract class Releasable {
  public static Releasable create() {
    return new Default();
  }

  public abstract void checkReleased();

  public abstract void setReleased(boolean isReleased);

  public static class Default extends Releasable {
    /**
     * Volatile, so a release on one thread is seen by checkReleased on another.
     */
    public volatile boolean released;

    @Override
    public void checkReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      released = isReleased;
    }
  }
}
