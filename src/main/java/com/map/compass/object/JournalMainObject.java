/*
 * Holds one journal entry for display: title, description, thumbnail, detail and root URLs, and a
 * publication date. The constructor converts that date once through Utilitys, first with
 * convertDateTimeZone and, when that gives an empty or null result, with convertDateTime.
 */
package com.map.compass.object;

import android.text.TextUtils;

import com.map.compass.utils.Utilitys;

public class JournalMainObject {
    private String title;
    private String description;
    /**
     * Starting at "" means a null or empty constructor date leaves getPublic_date returning ""
     * rather than null.
     */
    private String public_date ="";
    private String image_thumbnail_url;
    private String detail_url;
    private String root_url;

    public JournalMainObject(String title,String description,String public_date,String image_thumbnail_url,String detail_url,String root_url) {
        this.title = title;
        this.description = description;
        this.image_thumbnail_url = image_thumbnail_url;
        this.detail_url = detail_url;
        this.root_url = root_url;

        // The assignment inside the condition stores the zone conversion first; only an empty or
        // null result is overwritten by the fallback conversion.
        if(!TextUtils.isEmpty(public_date))
            if(TextUtils.isEmpty(this.public_date = Utilitys.convertDateTimeZone(public_date)))
                this.public_date = Utilitys.convertDateTime(public_date);
    }

    public String getDescription() {
        return description;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getImage_thumbnail_url() {
        return image_thumbnail_url;
    }

    public String getPublic_date() {
        return public_date;
    }

    public String getRoot_url() {
        return root_url;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setImage_thumbnail_url(String image_thumbnail_url) {
        this.image_thumbnail_url = image_thumbnail_url;
    }

    /**
     * Stores the text as given, skipping the conversion the constructor applies.
     */
    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public void setRoot_url(String root_url) {
        this.root_url = root_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
