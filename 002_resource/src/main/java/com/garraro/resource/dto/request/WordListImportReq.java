/*
 * Extends the word-list data with three extra strings for an import request, uid, tempKey and
 * categoryChangedUpdate, which are set and read through plain setters and getters. equals,
 * canEqual and hashCode use only these three fields, so two requests that differ only in inherited
 * WordListDto data compare equal and hash alike.
 */
package com.garraro.resource.dto.request;

import com.garraro.resource.dto.WordListDto;

public class WordListImportReq extends WordListDto {

    private static final long serialVersionUID = -3311019576481867023L;
    private String uid;
    private String tempKey;
    private String categoryChangedUpdate;


    public String getUid() {
        return uid;
    }

    public String getTempKey() {
        return tempKey;
    }

    public String getCategoryChangedUpdate() {
        return categoryChangedUpdate;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTempKey(String tempKey) {
        this.tempKey = tempKey;
    }

    public void setCategoryChangedUpdate(String categoryChangedUpdate) {
        this.categoryChangedUpdate = categoryChangedUpdate;
    }

    /**
     * Never calls super.equals, so the check covers only the three fields of this class, each
     * compared with null-safe equality; calling canEqual on the other object keeps the result
     * symmetric when subclasses are involved.
     */
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof WordListImportReq))
            return false;
        final WordListImportReq other = (WordListImportReq) o;
        if (!other.canEqual((Object) this))
            return false;
        final Object this$uid = this.getUid();
        final Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid))
            return false;
        final Object this$tempKey = this.getTempKey();
        final Object other$tempKey = other.getTempKey();
        if (this$tempKey == null ? other$tempKey != null : !this$tempKey.equals(other$tempKey))
            return false;
        final Object this$categoryChangedUpdate = this.getCategoryChangedUpdate();
        final Object other$categoryChangedUpdate = other.getCategoryChangedUpdate();
        if (this$categoryChangedUpdate == null ? other$categoryChangedUpdate != null
                : !this$categoryChangedUpdate.equals(other$categoryChangedUpdate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WordListImportReq;
    }

    /**
     * Uses the same scheme as UpdateLevelRequest: start at 1, then multiply by 59 and add each
     * field's hash, or 43 for null. With all three null the result is ((1*59+43)*59+43)*59+43 =
     * 357642.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $uid = this.getUid();
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        final Object $tempKey = this.getTempKey();
        result = result * PRIME + ($tempKey == null ? 43 : $tempKey.hashCode());
        final Object $categoryChangedUpdate = this.getCategoryChangedUpdate();
        result = result * PRIME + ($categoryChangedUpdate == null ? 43 : $categoryChangedUpdate.hashCode());
        return result;
    }

    /**
     * Prints only the three fields of this class; nothing from WordListDto appears in the text.
     */
    public String toString() {
        return "WordListImportReq(uid=" + this.getUid() + ", tempKey=" + this.getTempKey()
                + ", categoryChangedUpdate=" + this.getCategoryChangedUpdate() + ")";
    }

}
