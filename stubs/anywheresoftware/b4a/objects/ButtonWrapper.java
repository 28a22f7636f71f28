// Working replacement for B4A's ButtonWrapper: a button whose click raises "<name>_click".
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
}
