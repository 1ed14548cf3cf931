// Stand-in for kongzue FileDialog's interfaces.FileSelectCallBack (com.kongzue.filedialog, JitPack only): the picked file.
package com.kongzue.filedialog.interfaces;

import java.io.File;

public abstract class FileSelectCallBack {

    public abstract void onSelect(File file, String filePath);
}
