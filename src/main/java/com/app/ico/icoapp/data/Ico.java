/*
 * Holds one ICO as both a Room entity of the ico table and a Parcelable for Intent extras. Room
 * maps the plain fields to columns, with snake_case names where @ColumnInfo gives one, and
 * flattens the nested Criteria through @Embedded. writeToParcel and the Parcel constructor must
 * stay in step, field by field. Both write and read ten strings, then a following byte, then a
 * criteria presence byte, then the criteria's two strings only if it is present. CREATOR is how
 * Android rebuilds an Ico from that stream.
 */
package com.app.ico.icoapp.data;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ICO as the server sends it and as the ico table stores it. Parcelable, so screens can pass
 * it to each other in an Intent.
 */
@Entity(tableName = "ico")
public class Ico implements Parcelable {

    /**
     * Room primary key of the ico table, so two rows can never share an id.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String platform;
    @ColumnInfo(name = "where_to_buy")
    private String whereToBuy;
    private String whitePaper;
    private String description;
    @ColumnInfo(name = "short_description")
    private String shortDescription;
    @ColumnInfo(name = "release_date")
    private String releaseDate;
    @ColumnInfo(name = "bonus_info")
    private String bonusInfo;
    private String photo;
    @ColumnInfo(name = "is_following")
    private boolean following;
    /**
     * A null criteria writes nulls into both of its columns.
     */
    @Embedded(prefix = "criteria")
    private Criteria criteria;

    /**
     * No-argument constructor for code that fills an Ico field by field through the setters.
     */
    public Ico() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A field added or moved in one
     * method but not the other shifts every later value.
     */
    protected Ico(Parcel in) {
        id = in.readString();
        name = in.readString();
        platform = in.readString();
        whereToBuy = in.readString();
        whitePaper = in.readString();
        description = in.readString();
        shortDescription = in.readString();
        releaseDate = in.readString();
        bonusInfo = in.readString();
        photo = in.readString();
        // The boolean travels as one byte: any nonzero byte reads back as true.
        following = in.readByte() != 0;
        // The presence byte decides whether two more strings follow. For example, a byte of 0
        // leaves criteria null and reads nothing more.
        if (in.readByte() != 0) {
            criteria = new Criteria();
            criteria.setId(in.readString());
            criteria.setName(in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(platform);
        dest.writeString(whereToBuy);
        dest.writeString(whitePaper);
        dest.writeString(description);
        dest.writeString(shortDescription);
        dest.writeString(releaseDate);
        dest.writeString(bonusInfo);
        dest.writeString(photo);
        dest.writeByte((byte) (following ? 1 : 0));
        // The flag goes before the criteria strings, so the reader knows whether to read them.
        // Writing them without the flag would make a null criteria unreadable.
        dest.writeByte((byte) (criteria != null ? 1 : 0));
        if (criteria != null) {
            dest.writeString(criteria.getId());
            dest.writeString(criteria.getName());
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds an Ico from an Intent extra.
     * newArray serves parcelled arrays.
     */
    public static final Creator<Ico> CREATOR = new Creator<Ico>() {
        @Override
        public Ico createFromParcel(Parcel in) {
            return new Ico(in);
        }

        @Override
        public Ico[] newArray(int size) {
            return new Ico[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWhereToBuy() {
        return whereToBuy;
    }

    public void setWhereToBuy(String whereToBuy) {
        this.whereToBuy = whereToBuy;
    }

    public String getWhitePaper() {
        return whitePaper;
    }

    public void setWhitePaper(String whitePaper) {
        this.whitePaper = whitePaper;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getBonusInfo() {
        return bonusInfo;
    }

    public void setBonusInfo(String bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }
}
