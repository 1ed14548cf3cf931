/*
 * Carries one hot-search entry and lets it pass between Android components as a Parcelable. It
 * writes and reads its nine fields as ints and strings.
 */
package com.galderen.movie.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class HotTitleValue extends BaseEntity implements Parcelable {

public int movie_id;
public String movie_name;
public String movie_image_url;
public String movie_index;
public String movie_vip_state;

public String movie_score;
public String need_seed_number_str;
public String need_seed_desc_str;
public int seed_movie_status_int;

    /**
     * Reads the fields in the exact order writeToParcel writes them: an int, seven strings, then
     * an int. Reordering or adding a field in only one of the two methods shifts every later read.
     */
    protected HotTitleValue(Parcel in) {
        movie_id = in.readInt();
        movie_name = in.readString();
        movie_image_url = in.readString();
        movie_index = in.readString();
        movie_vip_state = in.readString();
        movie_score = in.readString();
        need_seed_number_str = in.readString();
        need_seed_desc_str = in.readString();
        seed_movie_status_int = in.readInt();
    }

/**
 * The platform calls this to rebuild entries, and arrays of them, from a parcel.
 */
public static final Creator<HotTitleValue> CREATOR = new Creator<HotTitleValue>() {
    @Override
    public HotTitleValue createFromParcel(Parcel in) {
        return new HotTitleValue(in);
    }

    @Override
    public HotTitleValue[] newArray(int size) {
        return new HotTitleValue[size];
    }
};

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the parcel layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(movie_id);
        dest.writeString(movie_name);
        dest.writeString(movie_image_url);
        dest.writeString(movie_index);
        dest.writeString(movie_vip_state);
        dest.writeString(movie_score);
        dest.writeString(need_seed_number_str);
        dest.writeString(need_seed_desc_str);
        dest.writeInt(seed_movie_status_int);
    }
}
