/*
 * Query parameters for the app's "my picture books" list, extending BaseRequest with a level code,
 * a type string and a full-screen flag. No field has a validation constraint, so any of them may
 * be null. The Swagger text lists BUY, COMMAND and ALL as type values, but the class stores
 * whatever string it is given, unchanged. Equality, hashing and toString use only these three
 * fields, not inherited state.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("APP我的绘本入参")
public class PicBookStoreReq extends BaseRequest {
    @ApiModelProperty("等级code")
    private String  levelCode ;
    /**
     * Nothing here checks case or spelling, so "buy" and "BUY" are stored as different values and
     * compare unequal.
     */
    @ApiModelProperty("类型 BUY:已经购买,COMMAND:推荐,ALL:全部")
    private String  type;

    @ApiModelProperty("时候为全面屏 true:是,false:否")
    private Boolean  fullScreen;

    public String getLevelCode() {
        return levelCode;
    }

    public String getType() {
        return type;
    }

    public Boolean getFullScreen() {
        return fullScreen;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PicBookStoreReq)) return false;
        final PicBookStoreReq other = (PicBookStoreReq) o;
        // The reverse canEqual check lets a subclass refuse equality with this class, which keeps
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$fullScreen = this.getFullScreen();
        final Object other$fullScreen = other.getFullScreen();
        if (this$fullScreen == null ? other$fullScreen != null : !this$fullScreen.equals(other$fullScreen))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PicBookStoreReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $fullScreen = this.getFullScreen();
        // A null flag adds 43, while true and false add 1231 and 1237 through Boolean.hashCode.
        // Each of the three states therefore gives a different hash.
        result = result * PRIME + ($fullScreen == null ? 43 : $fullScreen.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields that are not set print as null, for example PicBookStoreReq(levelCode=null,
        // type=ALL, fullScreen=true).
        return "PicBookStoreReq(levelCode=" + this.getLevelCode() + ", type=" + this.getType() + ", fullScreen=" + this.getFullScreen() + ")";
    }
}
