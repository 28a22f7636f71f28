// Working replacement for B4A's B4AClass: the base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass {
        /** The class instance's own BA, created by the generated innerInitialize. */
        public BA ba;
    }
}
