package com.galrivia.easytrain.data;

import java.io.Serializable;
import java.util.Date;

/**
 * A news item of the Firestore "news_v2" collection. Serializable, because it is handed to
 * MessageDetailsActivity in the "message" extra. type is the list row type set by the adapters.
 */
public class Messages implements Serializable {
    private String title, image, link, description;
    private Date date;
    private int type;

    public Messages() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
