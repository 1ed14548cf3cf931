/*
 * Request body holding a list of java.io.File objects to upload as comment pictures.
 */
package com.galderen.movie.entity.videodetail;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class UploadCommentPicBody implements Serializable {

    /**
     * file_list : [file,file]
     */

    public List<File> file_list;
}
