/*
 * Public paging fields. Nothing here keeps total_page, total_size and page_size consistent with
 * each other.
 */
package com.galderen.movie.entity.renew;

public class RenewExtendedContentEntity {
    public boolean first_page;
    public int page_number;
    public int total_size;
    public int page_size;
    public boolean last_page;
    public int total_page;
}
