/*
 * Holds the outcome of one course check: a changed flag, an addStone count and a user course id,
 * plus a handle flag and a handleAddStone amount that are set separately. fill sets the first
 * three in one call and returns the same instance, while the other two change only through their
 * setters. equals, hashCode and toString take all five fields into account, so two wrappers are
 * equal only when every field matches.
 */
package com.garraro.resource.wrapper;

public class CourseCheckWrapper {
    private Boolean changed;
    private Integer addStone;
    private Integer userCourseId;
    /**
     * Primitive and false by default, so unlike the boxed fields it is never null; fill does not
     * touch it.
     */
    private boolean handle = false;
    private Integer handleAddStone;

    /**
     * Sets three fields and returns this so calls can chain, e.g. new
     * CourseCheckWrapper().fill(true, 5, 12); handle and handleAddStone keep whatever values they
     * already had.
     */
    public CourseCheckWrapper fill(Boolean changed, Integer addStone, Integer userCourseId) {
        this.changed = changed;
        this.addStone = addStone;
        this.userCourseId = userCourseId;
        return this;
    }

    public Boolean getChanged() {
        return changed;
    }

    public Integer getAddStone() {
        return addStone;
    }

    public Integer getUserCourseId() {
        return userCourseId;
    }

    public boolean isHandle() {
        return handle;
    }

    public Integer getHandleAddStone() {
        return handleAddStone;
    }

    public void setChanged(Boolean changed) {
        this.changed = changed;
    }

    public void setAddStone(Integer addStone) {
        this.addStone = addStone;
    }

    public void setUserCourseId(Integer userCourseId) {
        this.userCourseId = userCourseId;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public void setHandleAddStone(Integer handleAddStone) {
        this.handleAddStone = handleAddStone;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseCheckWrapper)) return false;
        CourseCheckWrapper other = (CourseCheckWrapper) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$changed = this.getChanged();
        Object other$changed = other.getChanged();
        if (this$changed == null ? other$changed != null : !this$changed.equals(other$changed)) return false;
        Object this$addStone = this.getAddStone();
        Object other$addStone = other.getAddStone();
        if (this$addStone == null ? other$addStone != null : !this$addStone.equals(other$addStone)) return false;
        Object this$userCourseId = this.getUserCourseId();
        Object other$userCourseId = other.getUserCourseId();
        if (this$userCourseId == null ? other$userCourseId != null : !this$userCourseId.equals(other$userCourseId))
            return false;
        if (this.isHandle() != other.isHandle()) return false;
        Object this$handleAddStone = this.getHandleAddStone();
        Object other$handleAddStone = other.getHandleAddStone();
        if (this$handleAddStone == null ? other$handleAddStone != null : !this$handleAddStone.equals(other$handleAddStone))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CourseCheckWrapper;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $changed = this.getChanged();
        result = result * PRIME + ($changed == null ? 43 : $changed.hashCode());
        Object $addStone = this.getAddStone();
        result = result * PRIME + ($addStone == null ? 43 : $addStone.hashCode());
        Object $userCourseId = this.getUserCourseId();
        result = result * PRIME + ($userCourseId == null ? 43 : $userCourseId.hashCode());
        result = result * PRIME + (this.isHandle() ? 79 : 97);
        Object $handleAddStone = this.getHandleAddStone();
        result = result * PRIME + ($handleAddStone == null ? 43 : $handleAddStone.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CourseCheckWrapper(changed=" + this.getChanged() + ", addStone=" + this.getAddStone()
                + ", userCourseId=" + this.getUserCourseId() + ", handle=" + this.isHandle()
                + ", handleAddStone=" + this.getHandleAddStone() + ")";
    }
}
