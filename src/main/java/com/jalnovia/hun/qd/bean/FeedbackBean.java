/*
 * Holds one feedback record and lets Android carry it between components inside a `Parcel`. The
 * record is 23 string fields and four int fields, read and changed through plain getters and
 * setters. `writeToParcel` writes the fields in declaration order, and the `Parcel` constructor
 * reads them back in that same order. `CREATOR` is the hook that calls that constructor when a
 * parcel is turned back into a `FeedbackBean`. Only fields declared in this class go into the
 * parcel, so nothing held by `BaseListDataItem` is carried across.
 */
package com.jalnovia.hun.qd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

public class FeedbackBean extends BaseListDataItem implements Parcelable {
    private String channelCode;
    private String content;
    private String epaechCode;
    private String eparchyLastgetime;
    private String eparchyManager;
    private String inDate;
    /**
     * Int fields default to 0 when never set and travel through `writeInt`/`readInt`, unlike the
     * string fields beside them.
     */
    private int noReadCount;
    private String provinceLastgetime;
    private String provinceManager;
    private int replyCount;
    private String rsrvStr1;
    private String rsrvStr2;
    private String rsrvStr3;
    private String rsrvStr4;
    private String shopLastgetime;
    private String state;
    private String suggestionId;
    private String suggestionLastgetime;
    private String suggestionType;
    private String suggestionUser;
    private String suggestionUserName;
    private String suggestionUserNumber;
    /**
     * `temPageNo` and `temPageSize` are ints like the two counters, and each takes its own int
     * slot in the parcel.
     */
    private int temPageNo;
    private int temPageSize;
    private String title;
    private String updateStaffId;
    private String updateTime;

    /**
     * Leaves every string null and every int 0; a null string survives parcelling, since
     * `Parcel.writeString` accepts null and `readString` returns it.
     */
    public FeedbackBean() {
    }

    /**
     * The read order must match `writeToParcel` field for field, because a `Parcel` keeps no
     * names, only a sequence of values. If a string were added to `writeToParcel` after `inDate`
     * but not read here, `readInt` for `noReadCount` would consume that string's data, and every
     * later field would shift by one slot.
     */
    protected FeedbackBean(Parcel in) {
        channelCode = in.readString();
        content = in.readString();
        epaechCode = in.readString();
        eparchyLastgetime = in.readString();
        eparchyManager = in.readString();
        inDate = in.readString();
        noReadCount = in.readInt();
        provinceLastgetime = in.readString();
        provinceManager = in.readString();
        replyCount = in.readInt();
        rsrvStr1 = in.readString();
        rsrvStr2 = in.readString();
        rsrvStr3 = in.readString();
        rsrvStr4 = in.readString();
        shopLastgetime = in.readString();
        state = in.readString();
        suggestionId = in.readString();
        suggestionLastgetime = in.readString();
        suggestionType = in.readString();
        suggestionUser = in.readString();
        suggestionUserName = in.readString();
        suggestionUserNumber = in.readString();
        temPageNo = in.readInt();
        temPageSize = in.readInt();
        title = in.readString();
        updateStaffId = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android looks up this public static final field named `CREATOR` by reflection to rebuild the
     * object, so its name and modifiers cannot change.
     */
    public static final Creator<FeedbackBean> CREATOR = new Creator<FeedbackBean>() {
        @Override
        public FeedbackBean createFromParcel(Parcel in) {
            // Delegates to the `Parcel` constructor, which owns the read order.
            return new FeedbackBean(in);
        }

        @Override
        public FeedbackBean[] newArray(int size) {
            // Returns an array of the requested size with every element null; the platform fills
            // it in afterwards.
            return new FeedbackBean[size];
        }
    };

    /**
     * Getters hand back the stored value unchanged, so a field that was never set or parcelled
     * comes back as null or 0.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public String getContent() {
        return content;
    }

    public String getEpaechCode() {
        return epaechCode;
    }

    public String getEparchyLastgetime() {
        return eparchyLastgetime;
    }

    public String getEparchyManager() {
        return eparchyManager;
    }

    public String getInDate() {
        return inDate;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getProvinceLastgetime() {
        return provinceLastgetime;
    }

    public String getProvinceManager() {
        return provinceManager;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getRsrvStr1() {
        return rsrvStr1;
    }

    public String getRsrvStr2() {
        return rsrvStr2;
    }

    public String getRsrvStr3() {
        return rsrvStr3;
    }

    public String getRsrvStr4() {
        return rsrvStr4;
    }

    public String getShopLastgetime() {
        return shopLastgetime;
    }

    public String getState() {
        return state;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public String getSuggestionLastgetime() {
        return suggestionLastgetime;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public String getSuggestionUser() {
        return suggestionUser;
    }

    public String getSuggestionUserName() {
        return suggestionUserName;
    }

    public String getSuggestionUserNumber() {
        return suggestionUserNumber;
    }

    public int getTemPageNo() {
        return temPageNo;
    }

    public int getTemPageSize() {
        return temPageSize;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateStaffId() {
        return updateStaffId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters store whatever they are given, null included, with no checks or conversion.
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEpaechCode(String epaechCode) {
        this.epaechCode = epaechCode;
    }

    public void setEparchyLastgetime(String eparchyLastgetime) {
        this.eparchyLastgetime = eparchyLastgetime;
    }

    public void setEparchyManager(String eparchyManager) {
        this.eparchyManager = eparchyManager;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public void setProvinceLastgetime(String provinceLastgetime) {
        this.provinceLastgetime = provinceLastgetime;
    }

    public void setProvinceManager(String provinceManager) {
        this.provinceManager = provinceManager;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRsrvStr1(String rsrvStr1) {
        this.rsrvStr1 = rsrvStr1;
    }

    public void setRsrvStr2(String rsrvStr2) {
        this.rsrvStr2 = rsrvStr2;
    }

    public void setRsrvStr3(String rsrvStr3) {
        this.rsrvStr3 = rsrvStr3;
    }

    public void setRsrvStr4(String rsrvStr4) {
        this.rsrvStr4 = rsrvStr4;
    }

    public void setShopLastgetime(String shopLastgetime) {
        this.shopLastgetime = shopLastgetime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
    }

    public void setSuggestionLastgetime(String suggestionLastgetime) {
        this.suggestionLastgetime = suggestionLastgetime;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }

    public void setSuggestionUser(String suggestionUser) {
        this.suggestionUser = suggestionUser;
    }

    public void setSuggestionUserName(String suggestionUserName) {
        this.suggestionUserName = suggestionUserName;
    }

    public void setSuggestionUserNumber(String suggestionUserNumber) {
        this.suggestionUserNumber = suggestionUserNumber;
    }

    public void setTemPageNo(int temPageNo) {
        this.temPageNo = temPageNo;
    }

    public void setTemPageSize(int temPageSize) {
        this.temPageSize = temPageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateStaffId(String updateStaffId) {
        this.updateStaffId = updateStaffId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelCode);
        dest.writeString(content);
        dest.writeString(epaechCode);
        dest.writeString(eparchyLastgetime);
        dest.writeString(eparchyManager);
        dest.writeString(inDate);
        // The first int slot sits seventh in the sequence, right after `inDate`; `replyCount`,
        // `temPageNo` and `temPageSize` follow at the matching places.
        dest.writeInt(noReadCount);
        dest.writeString(provinceLastgetime);
        dest.writeString(provinceManager);
        dest.writeInt(replyCount);
        dest.writeString(rsrvStr1);
        dest.writeString(rsrvStr2);
        dest.writeString(rsrvStr3);
        dest.writeString(rsrvStr4);
        dest.writeString(shopLastgetime);
        dest.writeString(state);
        dest.writeString(suggestionId);
        dest.writeString(suggestionLastgetime);
        dest.writeString(suggestionType);
        dest.writeString(suggestionUser);
        dest.writeString(suggestionUserName);
        dest.writeString(suggestionUserNumber);
        dest.writeInt(temPageNo);
        dest.writeInt(temPageSize);
        dest.writeString(title);
        dest.writeString(updateStaffId);
        dest.writeString(updateTime);
    }
}
