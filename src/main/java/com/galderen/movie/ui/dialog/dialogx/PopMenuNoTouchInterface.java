package com.galderen.movie.ui.dialog.dialogx;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.Oooo0_2;

public class PopMenuNoTouchInterface extends PopMenu implements Oooo0_2 {

}
