// Working replacement for B4A's B4AActivity: what ActivityWrapper asks of a page activity.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
