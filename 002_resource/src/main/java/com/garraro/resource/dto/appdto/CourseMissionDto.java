/*
 * Holds one mission entry as a plain serializable data carrier, with no logic beyond plain field
 * access. Callers fill an instance through its setters. equals, hashCode and toString then read
 * the same 41 fields back through the getters, always in declaration order. Several fields start
 * with non-null defaults: four zero counts, a zero price, an empty process and three flags. So a
 * newly built instance is never all-null. The Swagger annotations only describe the fields for API
 * documentation and do not check or convert any value.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The ApiModel annotation only gives the documented model its title. With Serializable and no
 * custom readObject or writeObject, every non-static field goes through default Java
 * serialization, including the defaults set below.
 */
@ApiModel("课程关卡信息")
public class CourseMissionDto implements Serializable{

    /**
     * Java serialization checks this number when it reads a stream. Bytes written by one build can
     * be read by another only while the number stays the same. A different number makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5081754284746126612L;

    /**
     * Held as a String, not a number, so any arithmetic needs the caller to parse it. equals
     * compares it as text, so "10" and "10.0" make two instances unequal.
     */
    @ApiModelProperty("咿啦币数")
    private String balance;

    /**
     * This Integer has no default, so it stays null until set. equals treats two nulls as equal,
     * and hashCode counts a null here as 43.
     */
    @ApiModelProperty("能量石总数")
    private Integer stoneNum;

    /**
     * The id is only one of 41 fields in equals. Two instances with the same id but any other
     * differing field are still unequal, so equality here is not identity by id.
     */
    @ApiModelProperty(notes = "关卡id")
    private Long id;

    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    @ApiModelProperty(notes = "图书封面url")
    private String coverUrl;

    @ApiModelProperty(notes = "图书名")
    private String bookName;

    @ApiModelProperty(notes = "图书code")
    private String bookCode;

    @ApiModelProperty(notes = "图书系列名")
    private String seriesName;

    @ApiModelProperty(notes = "蓝思级别数")
    private String lexileLevel;

    @ApiModelProperty(notes = "蓝思级别code")
    private String levelCode;

    /**
     * This count and the next three start at 0 rather than null, so a caller that never sets them
     * reads 0 and can unbox without a NullPointerException. A setter call with null replaces the 0
     * and brings that risk back.
     */
    @ApiModelProperty(notes = "词汇数量")
    private Integer vocabularyNum = 0;

    @ApiModelProperty(notes = "语法句型数量")
    private Integer grammarNum = 0;

    @ApiModelProperty(notes = "拼读数量")
    private Integer phonicNum = 0;

    /**
     * The mission stone count defaults to 0 like the three counts above. stoneNum and passNum, by
     * contrast, start null.
     */
    @ApiModelProperty(notes = "关卡可获得的能量石")
    private Integer missionStoneNum = 0;

    @ApiModelProperty(notes = "视频url")
    private String videoUrl;

    @ApiModelProperty(notes = "动画书资源")
    private String normalUrl;

    @ApiModelProperty(notes = "iphonex资源")
    private String iphoneUrl;

    /**
     * Starts as a BigDecimal zero with scale 0. BigDecimal.equals compares scale as well as value.
     * So this default and a price set from new BigDecimal("0.00") make equals return false.
     */
    @ApiModelProperty(notes = "价格")
    private BigDecimal price = new BigDecimal(0);

    @ApiModelProperty(notes = "物料编码")
    private String goodsCode;

    /**
     * Stored as free text. Nothing in this class checks it against the two values named in the
     * description, so any string set here is kept and compared as-is.
     */
    @ApiModelProperty("关卡状态 UNLOCKED:已解锁;LOCKED:未解锁")
    private String status;

    @ApiModelProperty(notes = "课程code")
    private String courseCode;

    /**
     * Defaults to the empty string, which the description treats as not started. equals uses
     * String.equals, so an instance whose process was set to null is unequal to a fresh one
     * holding "".
     */
    @ApiModelProperty(notes = "课程学习进度(课堂模式 CLASSROOM ，自学模式 SELF-STUDY，测验 TEST) 空表示未开始")
    private String process = "";

    @ApiModelProperty(notes = "闯关总人数")
    private Integer courseTotalNum;

    @ApiModelProperty(notes = "闯关成功人数")
    private Integer coursePassNum;

    @ApiModelProperty(notes = "地图code")
    private String mapCode;

    @ApiModelProperty(notes = "出版社")
    private String publisher;

    /**
     * A Boolean wrapper with no default, so it can be true, false or null. Callers that unbox it
     * must handle null.
     */
    @ApiModelProperty(notes = "是否可点击")
    private Boolean isClickable;

    /**
     * Has no ApiModelProperty, so the documentation gives it no description. It still counts in
     * equals, hashCode and toString like every annotated field.
     */
    private Integer missionIndex;

    @ApiModelProperty(notes = "通关所需能量石数")
    private Integer passNum;

    @ApiModelProperty(notes = "书籍介绍")
    private String bookIntroduction;

    @ApiModelProperty(notes = "视频预览图片url")
    private String videoPerviewPicUrl;


    @ApiModelProperty(notes = "是否读完")
    private Boolean isFinished;

    /**
     * Like missionIndex, it is undocumented but part of equality. This class defines no meaning
     * for its integer values.
     */
    private Integer missionType;

    @ApiModelProperty(notes = "地图所在等级位置序号")
    private Integer levelOrder;

    @ApiModelProperty(notes = "版本号")
    private String version;

    /**
     * isNew and isNewResource default to false and available defaults to true. So these three
     * flags are non-null on a fresh instance, while isClickable and isFinished start as null.
     */
    @ApiModelProperty(notes = "是否是新增关卡")
    private Boolean isNew = false;

    @ApiModelProperty("蓝思指数类别code")
    private String lexileLevelCode;

    /**
     * shelvesFlag and englishStatus are strings, not booleans. Nothing here ties them to
     * available, so the three can disagree, and each is kept exactly as set.
     */
    @ApiModelProperty(notes = "读书资源是否版权到期，下架")
    private String shelvesFlag;

    @ApiModelProperty("英语用书状态：YES:可用 NO：不可用(如：NO)")
    private String englishStatus;

    /**
     * With a default of true, getAvailable returns true until a caller stores false or null
     * through setAvailable.
     */
    @ApiModelProperty("书籍是否下架")
    private Boolean available = true;

    /**
     * Defaults to false. A setter call with null makes getIsNewResource return null, which equals
     * and hashCode then handle like any other null field.
     */
    @ApiModelProperty(notes = "关卡资源是否有更新")
    private Boolean isNewResource = false;

    public String getBalance() {
        return balance;
    }

    public Integer getStoneNum() {
        return stoneNum;
    }

    public Long getId() {
        return id;
    }

    public String getMissionCode() {
        return missionCode;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getLexileLevel() {
        return lexileLevel;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public Integer getVocabularyNum() {
        return vocabularyNum;
    }

    public Integer getGrammarNum() {
        return grammarNum;
    }

    public Integer getPhonicNum() {
        return phonicNum;
    }

    public Integer getMissionStoneNum() {
        return missionStoneNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public String getIphoneUrl() {
        return iphoneUrl;
    }

    /**
     * Returns the stored reference itself. BigDecimal is immutable, so a caller cannot change the
     * price through it.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseCode() {
        return courseCode;
    }

    /**
     * Returns "" rather than null unless a caller has stored null with setProcess.
     */
    public String getProcess() {
        return process;
    }

    public Integer getCourseTotalNum() {
        return courseTotalNum;
    }

    public Integer getCoursePassNum() {
        return coursePassNum;
    }

    public String getMapCode() {
        return mapCode;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * JavaBeans recognises an is prefix only for primitive boolean. This get form therefore
     * exposes the Boolean wrapper as the property isClickable.
     */
    public Boolean getIsClickable() {
        return isClickable;
    }

    public Integer getMissionIndex() {
        return missionIndex;
    }

    public Integer getPassNum() {
        return passNum;
    }

    public String getBookIntroduction() {
        return bookIntroduction;
    }

    public String getVideoPerviewPicUrl() {
        return videoPerviewPicUrl;
    }

    public Boolean getIsFinished() {
        return isFinished;
    }

    public Integer getMissionType() {
        return missionType;
    }

    public Integer getLevelOrder() {
        return levelOrder;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public String getLexileLevelCode() {
        return lexileLevelCode;
    }

    public String getShelvesFlag() {
        return shelvesFlag;
    }

    public String getEnglishStatus() {
        return englishStatus;
    }

    /**
     * Returns true on a fresh instance because of the field default.
     */
    public Boolean getAvailable() {
        return available;
    }

    public Boolean getIsNewResource() {
        return isNewResource;
    }

    /**
     * Stores the text exactly as given, with no parsing or trimming.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setStoneNum(Integer stoneNum) {
        this.stoneNum = stoneNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setLexileLevel(String lexileLevel) {
        this.lexileLevel = lexileLevel;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setVocabularyNum(Integer vocabularyNum) {
        this.vocabularyNum = vocabularyNum;
    }

    public void setGrammarNum(Integer grammarNum) {
        this.grammarNum = grammarNum;
    }

    public void setPhonicNum(Integer phonicNum) {
        this.phonicNum = phonicNum;
    }

    public void setMissionStoneNum(Integer missionStoneNum) {
        this.missionStoneNum = missionStoneNum;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public void setIphoneUrl(String iphoneUrl) {
        this.iphoneUrl = iphoneUrl;
    }

    /**
     * Accepts any BigDecimal, including null or one with a different scale. equals later compares
     * the stored value with BigDecimal.equals.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    /**
     * Passing null replaces the empty-string default, and no value is checked.
     */
    public void setProcess(String process) {
        this.process = process;
    }

    public void setCourseTotalNum(Integer courseTotalNum) {
        this.courseTotalNum = courseTotalNum;
    }

    public void setCoursePassNum(Integer coursePassNum) {
        this.coursePassNum = coursePassNum;
    }

    public void setMapCode(String mapCode) {
        this.mapCode = mapCode;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setIsClickable(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setMissionIndex(Integer missionIndex) {
        this.missionIndex = missionIndex;
    }

    public void setPassNum(Integer passNum) {
        this.passNum = passNum;
    }

    public void setBookIntroduction(String bookIntroduction) {
        this.bookIntroduction = bookIntroduction;
    }

    public void setVideoPerviewPicUrl(String videoPerviewPicUrl) {
        this.videoPerviewPicUrl = videoPerviewPicUrl;
    }

    public void setIsFinished(Boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setMissionType(Integer missionType) {
        this.missionType = missionType;
    }

    public void setLevelOrder(Integer levelOrder) {
        this.levelOrder = levelOrder;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Overwrites the false default. null is accepted and later printed by toString as isNew=null.
     */
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public void setLexileLevelCode(String lexileLevelCode) {
        this.lexileLevelCode = lexileLevelCode;
    }

    public void setShelvesFlag(String shelvesFlag) {
        this.shelvesFlag = shelvesFlag;
    }

    public void setEnglishStatus(String englishStatus) {
        this.englishStatus = englishStatus;
    }

    /**
     * Passing false or null replaces the true default. No other field changes in response.
     */
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setIsNewResource(Boolean isNewResource) {
        this.isNewResource = isNewResource;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch, so a
     * difference in balance is found before any later field is read. A field pair counts as equal
     * when both values are null, or when this side's equals accepts the other side.
     */
    @Override
    public boolean equals(Object o) {
        // Same-reference short-cut: an instance equals itself without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof CourseMissionDto)) return false;
        final CourseMissionDto other = (CourseMissionDto) o;
        // Asks the other object whether it accepts this class. A subclass that overrides canEqual
        // to require its own type makes equals false in both directions, which keeps the relation
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$balance = this.getBalance();
        final Object other$balance = other.getBalance();
        // Null-safe check used for every field. If this side is null, the other must also be null;
        // otherwise this side's equals decides. Example: balance null against "5" fails at the
        // first branch, and "5" against null fails because "5".equals(null) is false.
        if (this$balance == null ? other$balance != null : !this$balance.equals(other$balance)) return false;
        final Object this$stoneNum = this.getStoneNum();
        final Object other$stoneNum = other.getStoneNum();
        if (this$stoneNum == null ? other$stoneNum != null : !this$stoneNum.equals(other$stoneNum)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$missionCode = this.getMissionCode();
        final Object other$missionCode = other.getMissionCode();
        if (this$missionCode == null ? other$missionCode != null : !this$missionCode.equals(other$missionCode))
            return false;
        final Object this$coverUrl = this.getCoverUrl();
        final Object other$coverUrl = other.getCoverUrl();
        if (this$coverUrl == null ? other$coverUrl != null : !this$coverUrl.equals(other$coverUrl)) return false;
        final Object this$bookName = this.getBookName();
        final Object other$bookName = other.getBookName();
        if (this$bookName == null ? other$bookName != null : !this$bookName.equals(other$bookName)) return false;
        final Object this$bookCode = this.getBookCode();
        final Object other$bookCode = other.getBookCode();
        if (this$bookCode == null ? other$bookCode != null : !this$bookCode.equals(other$bookCode)) return false;
        final Object this$seriesName = this.getSeriesName();
        final Object other$seriesName = other.getSeriesName();
        if (this$seriesName == null ? other$seriesName != null : !this$seriesName.equals(other$seriesName))
            return false;
        final Object this$lexileLevel = this.getLexileLevel();
        final Object other$lexileLevel = other.getLexileLevel();
        if (this$lexileLevel == null ? other$lexileLevel != null : !this$lexileLevel.equals(other$lexileLevel))
            return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode)) return false;
        final Object this$vocabularyNum = this.getVocabularyNum();
        final Object other$vocabularyNum = other.getVocabularyNum();
        if (this$vocabularyNum == null ? other$vocabularyNum != null : !this$vocabularyNum.equals(other$vocabularyNum))
            return false;
        final Object this$grammarNum = this.getGrammarNum();
        final Object other$grammarNum = other.getGrammarNum();
        if (this$grammarNum == null ? other$grammarNum != null : !this$grammarNum.equals(other$grammarNum))
            return false;
        final Object this$phonicNum = this.getPhonicNum();
        final Object other$phonicNum = other.getPhonicNum();
        if (this$phonicNum == null ? other$phonicNum != null : !this$phonicNum.equals(other$phonicNum)) return false;
        final Object this$missionStoneNum = this.getMissionStoneNum();
        final Object other$missionStoneNum = other.getMissionStoneNum();
        if (this$missionStoneNum == null ? other$missionStoneNum != null : !this$missionStoneNum.equals(other$missionStoneNum))
            return false;
        final Object this$videoUrl = this.getVideoUrl();
        final Object other$videoUrl = other.getVideoUrl();
        if (this$videoUrl == null ? other$videoUrl != null : !this$videoUrl.equals(other$videoUrl)) return false;
        final Object this$normalUrl = this.getNormalUrl();
        final Object other$normalUrl = other.getNormalUrl();
        if (this$normalUrl == null ? other$normalUrl != null : !this$normalUrl.equals(other$normalUrl)) return false;
        final Object this$iphoneUrl = this.getIphoneUrl();
        final Object other$iphoneUrl = other.getIphoneUrl();
        if (this$iphoneUrl == null ? other$iphoneUrl != null : !this$iphoneUrl.equals(other$iphoneUrl)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // Relies on BigDecimal.equals, which treats 1.0 and 1.00 as different even though
        // compareTo calls them equal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$goodsCode = this.getGoodsCode();
        final Object other$goodsCode = other.getGoodsCode();
        if (this$goodsCode == null ? other$goodsCode != null : !this$goodsCode.equals(other$goodsCode)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$courseCode = this.getCourseCode();
        final Object other$courseCode = other.getCourseCode();
        if (this$courseCode == null ? other$courseCode != null : !this$courseCode.equals(other$courseCode))
            return false;
        final Object this$process = this.getProcess();
        final Object other$process = other.getProcess();
        // "" and null differ here, so the process default matters for equality.
        if (this$process == null ? other$process != null : !this$process.equals(other$process)) return false;
        final Object this$courseTotalNum = this.getCourseTotalNum();
        final Object other$courseTotalNum = other.getCourseTotalNum();
        if (this$courseTotalNum == null ? other$courseTotalNum != null : !this$courseTotalNum.equals(other$courseTotalNum))
            return false;
        final Object this$coursePassNum = this.getCoursePassNum();
        final Object other$coursePassNum = other.getCoursePassNum();
        if (this$coursePassNum == null ? other$coursePassNum != null : !this$coursePassNum.equals(other$coursePassNum))
            return false;
        final Object this$mapCode = this.getMapCode();
        final Object other$mapCode = other.getMapCode();
        if (this$mapCode == null ? other$mapCode != null : !this$mapCode.equals(other$mapCode)) return false;
        final Object this$publisher = this.getPublisher();
        final Object other$publisher = other.getPublisher();
        if (this$publisher == null ? other$publisher != null : !this$publisher.equals(other$publisher)) return false;
        final Object this$isClickable = this.getIsClickable();
        final Object other$isClickable = other.getIsClickable();
        if (this$isClickable == null ? other$isClickable != null : !this$isClickable.equals(other$isClickable))
            return false;
        final Object this$missionIndex = this.getMissionIndex();
        final Object other$missionIndex = other.getMissionIndex();
        if (this$missionIndex == null ? other$missionIndex != null : !this$missionIndex.equals(other$missionIndex))
            return false;
        final Object this$passNum = this.getPassNum();
        final Object other$passNum = other.getPassNum();
        if (this$passNum == null ? other$passNum != null : !this$passNum.equals(other$passNum)) return false;
        final Object this$bookIntroduction = this.getBookIntroduction();
        final Object other$bookIntroduction = other.getBookIntroduction();
        if (this$bookIntroduction == null ? other$bookIntroduction != null : !this$bookIntroduction.equals(other$bookIntroduction))
            return false;
        final Object this$videoPerviewPicUrl = this.getVideoPerviewPicUrl();
        final Object other$videoPerviewPicUrl = other.getVideoPerviewPicUrl();
        if (this$videoPerviewPicUrl == null ? other$videoPerviewPicUrl != null : !this$videoPerviewPicUrl.equals(other$videoPerviewPicUrl))
            return false;
        final Object this$isFinished = this.getIsFinished();
        final Object other$isFinished = other.getIsFinished();
        if (this$isFinished == null ? other$isFinished != null : !this$isFinished.equals(other$isFinished))
            return false;
        final Object this$missionType = this.getMissionType();
        final Object other$missionType = other.getMissionType();
        if (this$missionType == null ? other$missionType != null : !this$missionType.equals(other$missionType))
            return false;
        final Object this$levelOrder = this.getLevelOrder();
        final Object other$levelOrder = other.getLevelOrder();
        if (this$levelOrder == null ? other$levelOrder != null : !this$levelOrder.equals(other$levelOrder))
            return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        final Object this$isNew = this.getIsNew();
        final Object other$isNew = other.getIsNew();
        // Boolean.equals compares values, so two separate Boolean objects both holding false are
        // equal.
        if (this$isNew == null ? other$isNew != null : !this$isNew.equals(other$isNew)) return false;
        final Object this$lexileLevelCode = this.getLexileLevelCode();
        final Object other$lexileLevelCode = other.getLexileLevelCode();
        if (this$lexileLevelCode == null ? other$lexileLevelCode != null : !this$lexileLevelCode.equals(other$lexileLevelCode))
            return false;
        final Object this$shelvesFlag = this.getShelvesFlag();
        final Object other$shelvesFlag = other.getShelvesFlag();
        if (this$shelvesFlag == null ? other$shelvesFlag != null : !this$shelvesFlag.equals(other$shelvesFlag))
            return false;
        final Object this$englishStatus = this.getEnglishStatus();
        final Object other$englishStatus = other.getEnglishStatus();
        if (this$englishStatus == null ? other$englishStatus != null : !this$englishStatus.equals(other$englishStatus))
            return false;
        final Object this$available = this.getAvailable();
        final Object other$available = other.getAvailable();
        if (this$available == null ? other$available != null : !this$available.equals(other$available))
            return false;
        final Object this$isNewResource = this.getIsNewResource();
        final Object other$isNewResource = other.getIsNewResource();
        // Last of the 41 field checks. A field added to the class takes part in equality only if a
        // matching block is added here, and likewise in hashCode and toString.
        if (this$isNewResource == null ? other$isNewResource != null : !this$isNewResource.equals(other$isNewResource))
            return false;
        // Reached only when every field pair matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass that adds fields can override it to refuse plain instances of this class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CourseMissionDto;
    }

    /**
     * Combines all 41 fields in the same order as equals, so equal instances get the same hash
     * code. The reverse does not hold, since different field values can collide.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash. int arithmetic
        // wraps on overflow without error, and the wrapped value is still a valid hash.
        final int PRIME = 59;
        // Worked start with balance and stoneNum both null: 1*59+43 = 102, then 102*59+43 = 6061.
        // If stoneNum were 5 instead, Integer.hashCode gives 5, so the second step is 102*59+5 =
        // 6023.
        int result = 1;
        final Object $balance = this.getBalance();
        // A null field adds the constant 43, so a null field and a field whose hashCode is 43
        // contribute the same amount at that step.
        result = result * PRIME + ($balance == null ? 43 : $balance.hashCode());
        final Object $stoneNum = this.getStoneNum();
        result = result * PRIME + ($stoneNum == null ? 43 : $stoneNum.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $missionCode = this.getMissionCode();
        result = result * PRIME + ($missionCode == null ? 43 : $missionCode.hashCode());
        final Object $coverUrl = this.getCoverUrl();
        result = result * PRIME + ($coverUrl == null ? 43 : $coverUrl.hashCode());
        final Object $bookName = this.getBookName();
        result = result * PRIME + ($bookName == null ? 43 : $bookName.hashCode());
        final Object $bookCode = this.getBookCode();
        result = result * PRIME + ($bookCode == null ? 43 : $bookCode.hashCode());
        final Object $seriesName = this.getSeriesName();
        result = result * PRIME + ($seriesName == null ? 43 : $seriesName.hashCode());
        final Object $lexileLevel = this.getLexileLevel();
        result = result * PRIME + ($lexileLevel == null ? 43 : $lexileLevel.hashCode());
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        final Object $vocabularyNum = this.getVocabularyNum();
        result = result * PRIME + ($vocabularyNum == null ? 43 : $vocabularyNum.hashCode());
        final Object $grammarNum = this.getGrammarNum();
        result = result * PRIME + ($grammarNum == null ? 43 : $grammarNum.hashCode());
        final Object $phonicNum = this.getPhonicNum();
        result = result * PRIME + ($phonicNum == null ? 43 : $phonicNum.hashCode());
        final Object $missionStoneNum = this.getMissionStoneNum();
        result = result * PRIME + ($missionStoneNum == null ? 43 : $missionStoneNum.hashCode());
        final Object $videoUrl = this.getVideoUrl();
        result = result * PRIME + ($videoUrl == null ? 43 : $videoUrl.hashCode());
        final Object $normalUrl = this.getNormalUrl();
        result = result * PRIME + ($normalUrl == null ? 43 : $normalUrl.hashCode());
        final Object $iphoneUrl = this.getIphoneUrl();
        result = result * PRIME + ($iphoneUrl == null ? 43 : $iphoneUrl.hashCode());
        final Object $price = this.getPrice();
        // BigDecimal.hashCode depends on scale, in step with the scale-sensitive equals above.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $goodsCode = this.getGoodsCode();
        result = result * PRIME + ($goodsCode == null ? 43 : $goodsCode.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $courseCode = this.getCourseCode();
        result = result * PRIME + ($courseCode == null ? 43 : $courseCode.hashCode());
        final Object $process = this.getProcess();
        result = result * PRIME + ($process == null ? 43 : $process.hashCode());
        final Object $courseTotalNum = this.getCourseTotalNum();
        result = result * PRIME + ($courseTotalNum == null ? 43 : $courseTotalNum.hashCode());
        final Object $coursePassNum = this.getCoursePassNum();
        result = result * PRIME + ($coursePassNum == null ? 43 : $coursePassNum.hashCode());
        final Object $mapCode = this.getMapCode();
        result = result * PRIME + ($mapCode == null ? 43 : $mapCode.hashCode());
        final Object $publisher = this.getPublisher();
        result = result * PRIME + ($publisher == null ? 43 : $publisher.hashCode());
        final Object $isClickable = this.getIsClickable();
        result = result * PRIME + ($isClickable == null ? 43 : $isClickable.hashCode());
        final Object $missionIndex = this.getMissionIndex();
        result = result * PRIME + ($missionIndex == null ? 43 : $missionIndex.hashCode());
        final Object $passNum = this.getPassNum();
        result = result * PRIME + ($passNum == null ? 43 : $passNum.hashCode());
        final Object $bookIntroduction = this.getBookIntroduction();
        result = result * PRIME + ($bookIntroduction == null ? 43 : $bookIntroduction.hashCode());
        final Object $videoPerviewPicUrl = this.getVideoPerviewPicUrl();
        result = result * PRIME + ($videoPerviewPicUrl == null ? 43 : $videoPerviewPicUrl.hashCode());
        final Object $isFinished = this.getIsFinished();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so null (43), true and false
        // each contribute a different amount.
        result = result * PRIME + ($isFinished == null ? 43 : $isFinished.hashCode());
        final Object $missionType = this.getMissionType();
        result = result * PRIME + ($missionType == null ? 43 : $missionType.hashCode());
        final Object $levelOrder = this.getLevelOrder();
        result = result * PRIME + ($levelOrder == null ? 43 : $levelOrder.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $isNew = this.getIsNew();
        result = result * PRIME + ($isNew == null ? 43 : $isNew.hashCode());
        final Object $lexileLevelCode = this.getLexileLevelCode();
        result = result * PRIME + ($lexileLevelCode == null ? 43 : $lexileLevelCode.hashCode());
        final Object $shelvesFlag = this.getShelvesFlag();
        result = result * PRIME + ($shelvesFlag == null ? 43 : $shelvesFlag.hashCode());
        final Object $englishStatus = this.getEnglishStatus();
        result = result * PRIME + ($englishStatus == null ? 43 : $englishStatus.hashCode());
        final Object $available = this.getAvailable();
        // On a fresh instance, the available default of true adds 1231 at this step.
        result = result * PRIME + ($available == null ? 43 : $available.hashCode());
        final Object $isNewResource = this.getIsNewResource();
        result = result * PRIME + ($isNewResource == null ? 43 : $isNewResource.hashCode());
        // Result after all 41 steps. Every fresh instance holds the same defaults, so all fresh
        // instances share one hash code, which matches them being equal.
        return result;
    }

    /**
     * Builds one line listing all 41 fields in declaration order as name=value pairs inside
     * CourseMissionDto(...).
     */
    @Override
    public String toString() {
        // Concatenation prints null fields as the text null and the process default as nothing, so
        // a fresh instance shows process= with an empty value. Long text such as bookIntroduction
        // is included in full.
        return "CourseMissionDto(balance=" + this.getBalance() + ", stoneNum=" + this.getStoneNum() + ", id=" + this.getId() + ", missionCode=" + this.getMissionCode() + ", coverUrl=" + this.getCoverUrl() + ", bookName=" + this.getBookName() + ", bookCode=" + this.getBookCode() + ", seriesName=" + this.getSeriesName() + ", lexileLevel=" + this.getLexileLevel() + ", levelCode=" + this.getLevelCode() + ", vocabularyNum=" + this.getVocabularyNum() + ", grammarNum=" + this.getGrammarNum() + ", phonicNum=" + this.getPhonicNum() + ", missionStoneNum=" + this.getMissionStoneNum() + ", videoUrl=" + this.getVideoUrl() + ", normalUrl=" + this.getNormalUrl() + ", iphoneUrl=" + this.getIphoneUrl() + ", price=" + this.getPrice() + ", goodsCode=" + this.getGoodsCode() + ", status=" + this.getStatus() + ", courseCode=" + this.getCourseCode() + ", process=" + this.getProcess() + ", courseTotalNum=" + this.getCourseTotalNum() + ", coursePassNum=" + this.getCoursePassNum() + ", mapCode=" + this.getMapCode() + ", publisher=" + this.getPublisher() + ", isClickable=" + this.getIsClickable() + ", missionIndex=" + this.getMissionIndex() + ", passNum=" + this.getPassNum() + ", bookIntroduction=" + this.getBookIntroduction() + ", videoPerviewPicUrl=" + this.getVideoPerviewPicUrl() + ", isFinished=" + this.getIsFinished() + ", missionType=" + this.getMissionType() + ", levelOrder=" + this.getLevelOrder() + ", version=" + this.getVersion() + ", isNew=" + this.getIsNew() + ", lexileLevelCode=" + this.getLexileLevelCode() + ", shelvesFlag=" + this.getShelvesFlag() + ", englishStatus=" + this.getEnglishStatus() + ", available=" + this.getAvailable() + ", isNewResource=" + this.getIsNewResource() + ")";
    }
}
