/*
 * PopMenu subclass that declares NoTouchInterface and adds no members of its own.
 */
package com.galderen.movie.ui.dialog.dialogx;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.NoTouchInterface;

public class PopMenuNoTouchInterface extends PopMenu implements NoTouchInterface {

}
