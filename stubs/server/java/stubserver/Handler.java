// Stand-in for the app's backend (stubs/server): one endpoint, registered with Backend.route.
package stubserver;

/** One endpoint. Return the reply data (wrapped as errcode 0), a {@link Reply}, or throw {@link Fail}. */
public interface Handler {
    Object handle(Req r) throws Fail;
}
