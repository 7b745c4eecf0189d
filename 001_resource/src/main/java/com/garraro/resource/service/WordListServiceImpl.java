/*
 * Serves the admin side of a vocabulary catalogue as POST endpoints: categories linked to levels
 * through relation rows, words linked to those level-category relations, and words linked to book
 * codes. Each handler validates the request and, on failure, returns a ResponseParams built from a
 * CommonRetCode instead of throwing; otherwise it reads or writes through the mappers. Text
 * travels encoded: WordListUtil decodes requests before checks and lookups, and encodes results
 * again before they are returned. Write handlers run in a transaction rolled back on any
 * exception, and list handlers page with PageHelper.startPage called just before the query it
 * limits.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.common.api.dictionary.YoudaoService;
import com.garraro.common.dto.dictionary.AudioTypeEnum;
import com.garraro.common.dto.dictionary.DictionaryDto;
import com.garraro.common.dto.dictionary.GetEnToCnTranslateRequest;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.CombineBeansUtil;
import com.garraro.frame.common.util.CoreUtil;
import com.garraro.resource.api.WordListService;
import com.garraro.resource.domain.CategoryLevelRelation;
import com.garraro.resource.domain.CategoryLevelRelationExample;
import com.garraro.resource.domain.WordBookCodeRelationExample;
import com.garraro.resource.domain.WordCategory;
import com.garraro.resource.domain.WordCategoryExample;
import com.garraro.resource.domain.WordCategoryRelation;
import com.garraro.resource.domain.WordCategoryRelationExample;
import com.garraro.resource.domain.WordList;
import com.garraro.resource.domain.WordListExample;
import com.garraro.resource.dto.ResponsePageResult;
import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.WordListDto;
import com.garraro.resource.dto.request.WordCategoryReq;
import com.garraro.resource.dto.request.WordListReq;
import com.garraro.resource.mapper.BaseBookMapper;
import com.garraro.resource.mapper.CategoryLevelRelationMapper;
import com.garraro.resource.mapper.WordBookCodeRelationMapper;
import com.garraro.resource.mapper.WordCategoryMapper;
import com.garraro.resource.mapper.WordCategoryRelationMapper;
import com.garraro.resource.mapper.WordListMapper;
import com.garraro.resource.properties.WordListConfigProperties;
import com.garraro.resource.utils.ResponsePageResultUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.WordListUtil;
import com.garraro.user.api.enums.DataStatusEnum;
import com.github.pagehelper.PageHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each public method both implements WordListService and is exposed as a POST endpoint under its
 * mapping path. Access checks follow one pattern: a blank uid, or a true result from
 * checkPermission, yields FORBIDDEN.
 */
@RestController
public class WordListServiceImpl implements WordListService {

    private static final Logger log = LogManager.getLogger(WordListServiceImpl.class);
    @Autowired
    private WordCategoryMapper wordCategoryMapper;
    @Autowired
    private CategoryLevelRelationMapper categoryLevelRelationMapper;
    /**
     * Supplies the limits used in validation: name, word and explanation lengths, the book-code
     * count, the category count per level, the search result cap and the allowed image extensions.
     */
    @Autowired
    private WordListConfigProperties wordListConfigProperties;
    @Autowired
    private WordCategoryRelationMapper wordCategoryRelationMapper;
    @Autowired
    private WordListMapper wordListMapper;
    @Autowired
    private WordBookCodeRelationMapper wordBookCodeRelationMapper;
    @Autowired
    private BaseBookMapper baseBookMapper;
    /**
     * Dictionary service asked for a word's Chinese explanation whenever a new word is stored.
     */
    @Autowired
    private YoudaoService youdaoService;


    @RequestMapping(value = "ListCategoriesByLevel/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<ResponsePageResult> listCategoriesByLevel(@RequestBody WordCategoryReq wordCategoryReq) {

        log.info("获取等级下类别列表---> {}", JSONObject.toJSONString(wordCategoryReq));

        // The empty default sends a null request down the blank-level path, so code after the
        // check can read the request's paging fields without its own null test.
        String levelCode = "";
        if (Objects.nonNull(wordCategoryReq)) {
            levelCode = wordCategoryReq.getLevelCode();
        }

        if (StringUtils.isBlank(levelCode)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "levelCode不得为空");
        }

        // Paging defaults to page 1 of 20 rows when the fields are blank; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException, which leaves the method.
        int pageNum = Integer.parseInt(StringUtils.defaultIfBlank(wordCategoryReq.getPageNum(), "1"));
        int pageSize = Integer.parseInt(StringUtils.defaultIfBlank(wordCategoryReq.getPageSize(), "20"));

        // PageHelper pages only the next query run on this thread, so nothing may run between this
        // call and the mapper query below.
        PageHelper.startPage(pageNum, pageSize);

        List<WordCategoryDto> categoryList;

        categoryList = categoryLevelRelationMapper.listCategoriesByLevel(levelCode);
        if (categoryList != null && categoryList.size() > 0) {
            // Each DTO is encoded in place, so the response carries encoded text, matching the
            // decoding applied to incoming requests.
            categoryList.forEach(WordListUtil::encode);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(categoryList));
    }

    @RequestMapping(value = "ListSimpleCategoriesByLevel/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<List<Map>> listSimpleCategoriesByLevel(@RequestBody WordCategoryReq wordCategoryReq) {

        log.info("获取等级下类别简单列表---> {}", JSONObject.toJSONString(wordCategoryReq));
        if (Objects.isNull(wordCategoryReq) || StringUtils.isBlank(wordCategoryReq.getLevelCode())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // Unlike the paged listing, this returns every category of the level and reports an empty
        // result as DATA_NOT_EXISTED rather than as an empty list.
        List<WordCategoryDto> categoryList;
        categoryList = categoryLevelRelationMapper.listSimpleCategoriesByLevel(wordCategoryReq.getLevelCode());

        if (CollectionUtils.isEmpty(categoryList)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        categoryList.forEach(WordListUtil::encode);


        // Each entry is reduced to three keys, categoryCode, categoryName and relationCode, with
        // the names already encoded above.
        List<Map> returnList = new ArrayList<>();

        categoryList.forEach(p -> {
            HashMap<String, String> objectHashMap = new HashMap<>();
            objectHashMap.put("categoryCode", p.getCategoryCode());
            objectHashMap.put("categoryName", p.getCategoryName());
            objectHashMap.put("relationCode", p.getRelationCode());
            returnList.add(objectHashMap);
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, returnList);
    }

    @RequestMapping(value = "showCategoryByCode/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<WordCategoryDto> showCategoryByCode(@RequestBody WordCategoryReq wordCategoryReq) {

        log.info("通过categoryCode查看此类别信息---> {}", JSONObject.toJSONString(wordCategoryReq));
        if (Objects.isNull(wordCategoryReq) || StringUtils.isBlank(wordCategoryReq.getCategoryCode())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        WordCategoryExample wordCategoryExample = new WordCategoryExample();
        // Only a category in NORMAL status matches; a removed or unknown code gives
        // DATA_NOT_EXISTED, and if several rows match, the first is returned.
        wordCategoryExample.createCriteria().andCategoryCodeEqualTo(wordCategoryReq.getCategoryCode()).andStatusEqualTo(DataStatusEnum.NORMAL.getCode());
        List<WordCategory> wordCategories = wordCategoryMapper.selectByExample(wordCategoryExample);
        if (CollectionUtils.isEmpty(wordCategories)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        WordCategoryDto wordCategoryDto = new WordCategoryDto();
        CombineBeansUtil.copyBeans(wordCategories.get(0), wordCategoryDto);
        WordListUtil.encode(wordCategoryDto);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, wordCategoryDto);
    }

    @RequestMapping(value = "updateCategory/v1", method = RequestMethod.POST)
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public ResponseParams<String> updateCategory(@RequestBody WordCategoryReq req) {
        log.info("修改类别，删除类别也使用此接口---> {}", JSONObject.toJSONString(req));
        if (Objects.isNull(req) || StringUtils.isBlank(req.getCategoryCode())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        // Names are decoded before the character checks, so the rules apply to the plain text and
        // not to its encoded form. A blank name skips its check, so a request may change just one
        // name or only the image.
        WordListUtil.decode(req);

        if ((StringUtils.isNotBlank(req.getCategoryName())
                && WordListUtil.checkCategoryIllegal(req.getCategoryName()))
                || (StringUtils.isNotBlank(req.getCategoryEnName())
                && WordListUtil.checkCategoryIllegal(req.getCategoryEnName()))) {

            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别名称仅支持中文、英文、字母及常用符号");
        }

        if (StringUtils.isBlank(req.getUid()) || checkPermission(req.getUid())) {
            return ResponseParamUtils.build(CommonRetCode.FORBIDDEN, null);
        }

        // The entity is built from the request as given; the delete branch below does not use it.
        WordCategory wordCategory = WordCategory.builder()
                .categoryCode(req.getCategoryCode())
                .categoryEnName(req.getCategoryEnName())
                .categoryImgUrl(req.getCategoryImgUrl())
                .categoryName(req.getCategoryName())
                .updateBy(req.getUid())
                .updateTime(new Date()).build();

        int result;

        // A status of EXCEPTION turns this into a delete: delOne removes the category's link to
        // the given level, which is why levelCode is required only here. Any other status edits
        // the category row itself, after the image extension check.
        if (DataStatusEnum.EXCEPTION.getCode().equals(req.getStatus())) {

            if (StringUtils.isBlank(req.getLevelCode())) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
            }
            result = categoryLevelRelationMapper.delOne(req);
        } else {
            ResponseParams<String> responseParams = checkCategoryPicIllegal(req.getCategoryImgUrl());
            if (Objects.nonNull(responseParams)) return responseParams;

            result = wordCategoryMapper.updateCategory(wordCategory);
        }

        // Success needs exactly one affected row; zero or more than one is reported as
        // DATA_NOT_EXISTED with a failure message.
        if (1 == result) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改成功");
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null, "修改失败");
    }

    /**
     * Returns a ready error response when the URL is non-blank and its extension is not among the
     * configured formats, and null otherwise; callers return it only when it is non-null.
     */
    private ResponseParams<String> checkCategoryPicIllegal(String categoryImgUrl) {
        if (StringUtils.isNotBlank(categoryImgUrl) && !checkPicUrlIllegal(categoryImgUrl)) {
            String urlFormatStr = wordListConfigProperties.getUrlFormat();
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "图片仅支持" + urlFormatStr + "格式");
        }
        return null;
    }

    @RequestMapping(value = "updateCategoryIdx/v1", method = RequestMethod.POST)
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public ResponseParams<String> updateCategoryIdx(@RequestBody WordCategoryReq wordCategoryReq) {
        log.info("调整类别顺序---> {}", JSONObject.toJSONString(wordCategoryReq));
        // The sequence must be forward, back or top, in any letter case; any other value, or a
        // missing category or level code, is PARAM_ERROR.
        if (Objects.isNull(wordCategoryReq) || StringUtils.isBlank(wordCategoryReq.getCategoryCode()) || StringUtils.isBlank(wordCategoryReq.getLevelCode()) || StringUtils.isBlank(wordCategoryReq.getSequence()) || !(StringUtils.equalsIgnoreCase(wordCategoryReq.getSequence(), "forward") || StringUtils.equalsIgnoreCase(wordCategoryReq.getSequence(), "back") || StringUtils.equalsIgnoreCase(wordCategoryReq.getSequence(), "top"))) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        if (StringUtils.isBlank(wordCategoryReq.getUid()) || checkPermission(wordCategoryReq.getUid())) {
            return ResponseParamUtils.build(CommonRetCode.FORBIDDEN, null);
        }

        CategoryLevelRelationExample example = new CategoryLevelRelationExample();
        example.createCriteria().andStatusEqualTo(DataStatusEnum.NORMAL.getCode()).andCategoryCodeEqualTo(wordCategoryReq.getCategoryCode()).andLevelCodeEqualTo(wordCategoryReq.getLevelCode());
        List<CategoryLevelRelation> relationList = categoryLevelRelationMapper.selectByExample(example);
        // Exactly one NORMAL relation of this category in this level must exist; none, or several,
        // is PARAM_ERROR.
        if (CollectionUtils.isEmpty(relationList) || relationList.size() != 1) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        int result = 0;

        if (StringUtils.equalsIgnoreCase("top", wordCategoryReq.getSequence())) {
            // An idx of 1 counts as already first, so both top and forward stop there with "to the
            // top"; a null idx skips this check.
            if (Objects.nonNull(relationList.get(0).getIdx()) && 1 == relationList.get(0).getIdx()) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the top");
            }
            result = categoryLevelRelationMapper.updateCategoryIdxToTop(relationList.get(0), wordCategoryReq.getUid());
        } else if (StringUtils.equalsIgnoreCase("forward", wordCategoryReq.getSequence())) {

            if (Objects.nonNull(relationList.get(0).getIdx()) && 1 == relationList.get(0).getIdx()) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the top");
            }

            String targetIdx = categoryLevelRelationMapper.getTargetIdx(relationList.get(0), "forward");

            result = categoryLevelRelationMapper.moveCategoryIdx(relationList.get(0), targetIdx, wordCategoryReq.getUid());
        } else {

            // A blank target idx is reported as "to the bottom" and nothing is moved.
            String targetIdx = categoryLevelRelationMapper.getTargetIdx(relationList.get(0), "back");
            if (StringUtils.isBlank(targetIdx)) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the bottom");
            }

            result = categoryLevelRelationMapper.moveCategoryIdx(relationList.get(0), targetIdx, wordCategoryReq.getUid());
        }

        // Any nonzero row count is success; zero still returns the SUCCESS code, so only the
        // message tells the two outcomes apart.
        if (0 != result) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改成功");
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改失败");
    }

    @RequestMapping(value = "insertCategory/v1", method = RequestMethod.POST)
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public ResponseParams<String> insertCategory(@RequestBody WordCategoryReq req) {

        log.info("新增类别---> {}", JSONObject.toJSONString(req));
        // At least one of the two names must be present; either one may be missing on its own.
        // This single message is returned for all three reasons.
        if (Objects.isNull(req) || StringUtils.isBlank(req.getLevelCode()) || (StringUtils.isBlank(req.getCategoryName()) && StringUtils.isBlank(req.getCategoryEnName()))) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别中英文名称不得同时为空");
        }
        // Decoding and trimming come before every check, so the character, length and lookup steps
        // all see the plain, trimmed names; updateCategory does not trim.
        WordListUtil.decode(req);
        WordListUtil.trim(req);

        if ((StringUtils.isNotBlank(req.getCategoryName())
                && WordListUtil.checkCategoryIllegal(req.getCategoryName()))
                || (StringUtils.isNotBlank(req.getCategoryEnName())
                && WordListUtil.checkCategoryIllegal(req.getCategoryEnName()))) {

            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别名称仅支持中文、英文、字母及常用符号");
        }

        if (StringUtils.isBlank(req.getUid()) || checkPermission(req.getUid())) {
            return ResponseParamUtils.build(CommonRetCode.FORBIDDEN, null);
        }

        // Lengths are counted in Java chars after decoding and trimming, against the configured
        // maxima.
        if (StringUtils.isNotBlank(req.getCategoryName())
                && req.getCategoryName().length() > wordListConfigProperties.getCategoryMaxSize()) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别最多支持" + wordListConfigProperties.getCategoryMaxSize() + "个字");
        }
        if (StringUtils.isNotBlank(req.getCategoryEnName())
                && req.getCategoryEnName().length() > wordListConfigProperties.getCategoryEnMaxSize()) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别英文名称最多支持" + wordListConfigProperties.getCategoryEnMaxSize() + "个字母");
        }

        ResponseParams<String> responseParams = checkCategoryPicIllegal(req.getCategoryImgUrl());
        if (Objects.nonNull(responseParams)) return responseParams;

        // The mapper is searched with both names: a category it returns is updated and linked to
        // the level, and when none is found a new category is created.
        WordCategory wordCategory = wordCategoryMapper.getOne(req.getCategoryName(), req.getCategoryEnName());

        if (Objects.isNull(wordCategory)) {
            return insertOneCategory(req);
        } else {
            return updateOneCategory(req, wordCategory);
        }
    }

    /**
     * Returns false for every uid; callers treat a true result as a refusal.
     */
    private boolean checkPermission(String uid) {
        return false;
    }

    /**
     * Overwrites only the names the request carries, stamps the updater and saves, then links the
     * category to the request's level when the check below calls for it.
     */
    private ResponseParams<String> updateOneCategory(WordCategoryReq wordCategoryReq,
                                                     WordCategory wordCategory) {

        if (StringUtils.isNotBlank(wordCategoryReq.getCategoryName())) {
            wordCategory.setCategoryName(wordCategoryReq.getCategoryName());
        }
        if (StringUtils.isNotBlank(wordCategoryReq.getCategoryEnName())) {
            wordCategory.setCategoryEnName(wordCategoryReq.getCategoryEnName());
        }
        wordCategory.setUpdateTime(new Date());
        wordCategory.setUpdateBy(wordCategoryReq.getUid());
        wordCategoryMapper.updateCategory(wordCategory);

        List<WordCategoryDto> wordCategoryDtos = categoryLevelRelationMapper.listCategoriesByLevel(wordCategoryReq.getLevelCode());
        // A relation row is added when the level lists no categories, when none of them has the
        // same Chinese name, or when none has the same English name; the two names are matched
        // against any entries, not one entry. For example, if the level holds only 动物 with English
        // name animal, saving 动物/animals adds a link because no English name matches.
        if (CollectionUtils.isEmpty(wordCategoryDtos) || CollectionUtils.isEmpty(
                wordCategoryDtos.stream().filter(Objects::nonNull).map(WordCategoryDto::getCategoryName).
                        filter(e -> StringUtils.equals(wordCategory.getCategoryName(), e)).collect(Collectors.toList())) || CollectionUtils.isEmpty(
                wordCategoryDtos.stream().filter(Objects::nonNull).map(WordCategoryDto::getCategoryEnName).
                        filter(e -> StringUtils.equals(wordCategory.getCategoryEnName(), e)).collect(Collectors.toList()))) {

            // The new relation row gets a code from CoreUtil.createCommonsCore("RC") and is
            // created in NORMAL status.
            String relationCode = CoreUtil.createCommonsCore("RC");
            CategoryLevelRelation relation = CategoryLevelRelation.builder().relationCode(relationCode)
                    .categoryCode(wordCategory.getCategoryCode())
                    .levelCode(wordCategoryReq.getLevelCode())
                    .createBy(wordCategoryReq.getUid())
                    .createTime(new Date())
                    .status(DataStatusEnum.NORMAL.getCode()).build();

            categoryLevelRelationMapper.insertOne(relation);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    private ResponseParams<String> insertOneCategory(WordCategoryReq wordCategoryReq) {

        // Creation needs both names. A request with only one name passes insertCategory's checks
        // but ends here with PARAM_ERROR. When both are present, the category row is inserted
        // first and then its link to the level, both inside the caller's transaction.
        if (!(StringUtils.isBlank(wordCategoryReq.getCategoryName()) || StringUtils.isBlank(wordCategoryReq.getCategoryEnName()))) {

            String categoryCode = CoreUtil.createCommonsCore("WC");
            WordCategory wordCategory = WordCategory.builder()
                    .categoryCode(categoryCode)
                    .categoryName(wordCategoryReq.getCategoryName())
                    .categoryEnName(wordCategoryReq.getCategoryEnName())
                    .categoryImgUrl(wordCategoryReq.getCategoryImgUrl())
                    .createBy(wordCategoryReq.getUid())
                    .createTime(new Date())
                    .status(DataStatusEnum.NORMAL.getCode()).build();
            wordCategoryMapper.insertOne(wordCategory);


            String relationCode = CoreUtil.createCommonsCore("RC");
            CategoryLevelRelation relation = CategoryLevelRelation.builder().relationCode(relationCode)
                    .categoryCode(categoryCode)
                    .levelCode(wordCategoryReq.getLevelCode())
                    .createBy(wordCategoryReq.getUid())
                    .createTime(new Date())
                    .status(DataStatusEnum.NORMAL.getCode()).build();
            categoryLevelRelationMapper.insertOne(relation);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }

        return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
    }

    @RequestMapping(value = "searchCategory/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<ResponsePageResult> searchCategory(@RequestBody WordCategoryReq wordCategoryReq) {

        WordListUtil.decode(wordCategoryReq);

        String word = wordCategoryReq.getCategoryName();

        // A blank name returns SUCCESS with null data rather than an error.
        if (StringUtils.isBlank(word)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }

        word = StringUtils.trim(word);
        int pageNum = Integer.parseInt(StringUtils.defaultIfBlank(wordCategoryReq.getPageNum(), "1"));
        int pageSize = Integer.parseInt(StringUtils.defaultIfBlank(wordCategoryReq.getPageSize(), "20"));

        PageHelper.startPage(pageNum, pageSize);

        List<WordCategoryDto> categoryList = categoryLevelRelationMapper.listCategoriesByKeyWords(word, wordCategoryReq.getLevelCode());
        // The page result is built from the list PageHelper returned, before that list is replaced
        // by a filtered copy. Entries without a relation code are then dropped, so the returned
        // list can be shorter than the page size.
        ResponsePageResult<List<WordCategoryDto>> pageResult = ResponsePageResultUtils.build(categoryList);
        if (null != categoryList && categoryList.size() > 0) {
            categoryList = categoryList.stream().filter(e -> StringUtils.isNotBlank(e.getRelationCode())).collect(Collectors.toList());
            categoryList.forEach(WordListUtil::encode);
        }
        pageResult.setList(categoryList);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, pageResult);
    }

    @RequestMapping(value = "insertWord/v1", method = RequestMethod.POST)
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public ResponseParams<String> insertWord(@RequestBody WordListReq req) {

        log.info("新增单词---> {}", JSONObject.toJSONString(req));
        if (Objects.isNull(req) || StringUtils.isBlank(req.getWord())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "单词不能为空");
        }
        // checkWordParam decodes and trims req in place, so the exact-match lookup and every write
        // below use the plain, trimmed word.
        ResponseParams<String> params = checkWordParam(req, true);
        if (Objects.nonNull(params)) return params;


        // Book codes are verified before any write, and an unknown code stops the whole insert.
        ResponseParams<String> checkBookCodes = checkBookCodesExists(req.getBookCodes());
        if (Objects.nonNull(checkBookCodes)) return checkBookCodes;

        WordListExample example = new WordListExample();
        // This lookup ignores status, so a word stored earlier, even one marked EXCEPTION, takes
        // the update path and is set back to NORMAL there.
        example.createCriteria().andWordEqualTo(req.getWord());
        List<WordList> wordLists = wordListMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(wordLists)) {
            // A new word needs an existing relation for the given level and category; without one,
            // nothing is written.
            String relationCode = categoryLevelRelationMapper.getRelationCodeByLevelAndCategory(req.getLevelCode(), req.getCategoryCode());
            if (StringUtils.isBlank(relationCode)) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "该等级下不存在该类别");
            }
            return insertNewWord(req, relationCode);

        } else {
            WordList oldWord = wordLists.get(0);
            return updateWord(req, oldWord);
        }
    }

    /**
     * Used when insertWord finds the word already stored. The explanation and image are replaced
     * only when the request supplies them. The word is set back to NORMAL, and its link to the
     * level-category relation is updated in place or inserted. Book links are rewritten only when
     * codes are given, so an empty list keeps the old ones.
     */
    private ResponseParams<String> updateWord(WordListReq req,
                                              WordList oldWord) {

        // The relation check comes before any write, so a bad level-category pair leaves the word
        // untouched.
        String relationCode = categoryLevelRelationMapper.getRelationCodeByLevelAndCategory(req.getLevelCode(), req.getCategoryCode());
        if (StringUtils.isBlank(relationCode)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "该等级下没有该类别");
        }
        if (StringUtils.isNotBlank(req.getExplains())) {
            oldWord.setExplains(req.getExplains());
        }
        if (StringUtils.isNotBlank(req.getPicUrl())) {
            oldWord.setPicUrl(req.getPicUrl());
        }
        oldWord.setUpdateBy(req.getUid());
        oldWord.setUpdateTime(new Date());
        oldWord.setStatus(DataStatusEnum.NORMAL.getCode());
        wordListMapper.updateByPrimaryKey(oldWord);

        WordCategoryRelation wordCategoryRelation = wordCategoryRelationMapper.getOneByWordAndRelationCode(req.getWord(), relationCode);
        if (Objects.nonNull(wordCategoryRelation)) {
            wordCategoryRelation.setUpdateBy(req.getUid());
            wordCategoryRelation.setUpdateTime(new Date());
            wordCategoryRelation.setCategoryCode(req.getCategoryCode());
            wordCategoryRelation.setLevelCode(req.getLevelCode());
            wordCategoryRelation.setStatus(DataStatusEnum.NORMAL.getCode());
            wordCategoryRelationMapper.updateByPrimaryKey(wordCategoryRelation);

        } else {
            WordCategoryRelation categoryRelation = WordCategoryRelation.builder()
                    .word(req.getWord()).relationCode(relationCode)
                    .createBy(req.getUid()).categoryCode(req.getCategoryCode())
                    .levelCode(req.getLevelCode()).createTime(new Date())
                    .status(DataStatusEnum.NORMAL.getCode()).build();
            wordCategoryRelationMapper.insertOne(categoryRelation);
        }
        if (CollectionUtils.isNotEmpty(req.getBookCodes())) {
            wordBookCodeRelationMapper.updateBatch(req.getWord(), req.getBookCodes());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    /**
     * Returns true when the URL's extension is allowed, and callers negate it to reject. The text
     * after the last dot is compared, ignoring case, with each entry of the configured format
     * string split on "||". With formats "jpg||png", "a/b.PNG" gives true and "a/b.gif" false. A
     * URL without a dot compares the whole URL, and a blank URL gives false.
     */
    private boolean checkPicUrlIllegal(String url) {
        if (StringUtils.isNotBlank(url)) {
            String urlFormatStr = wordListConfigProperties.getUrlFormat();
            String[] suppliedFormats = urlFormatStr.split("\\|\\|");
            String urlFormat = url.substring(url.lastIndexOf(".") + 1);
            if (suppliedFormats.length > 0) {
                long count = Arrays.stream(suppliedFormats).filter(e -> e.equalsIgnoreCase(urlFormat)).count();
                return count > 0;
            }
        }
        return false;
    }

    private ResponseParams<String> insertNewWord(WordListReq req, String relationCode) {

        // The dictionary is queried for every new word, asking for MP3 audio. Its explanation is
        // used only when the call succeeds and the request has no explanation of its own.
        GetEnToCnTranslateRequest getEnToCnTranslateRequest = new GetEnToCnTranslateRequest();
        getEnToCnTranslateRequest.setWordText(req.getWord());
        getEnToCnTranslateRequest.setAudioType(AudioTypeEnum.MP3);

        ResponseParams<DictionaryDto> translate = youdaoService.getEnToCnTranslate(getEnToCnTranslateRequest);
        if (translate.getCode().equals(CommonRetCode.SUCCESS.getCode()) && StringUtils.isBlank(req.getExplains())) {
            String explains = translate.getData().getExplains();
            if (StringUtils.isNotBlank(explains)) {
                // The returned explanation is URL-decoded as UTF-8; if decoding fails, the stack
                // trace is printed and the raw text is kept.
                try {
                    explains = URLDecoder.decode(explains, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            req.setExplains(explains);
        }

        // The word row is inserted first, then its link to the level-category relation, which
        // stores the relation code together with the category and level codes.
        WordList newWord = WordList.builder().word(req.getWord()).explains(req.getExplains())
                .picUrl(req.getPicUrl()).createBy(req.getUid())
                .status(DataStatusEnum.NORMAL.getCode()).createTime(new Date()).build();
        wordListMapper.insertOne(newWord);

        WordCategoryRelation wordCategoryRelation = WordCategoryRelation.builder()
                .word(req.getWord()).relationCode(relationCode)
                .categoryCode(req.getCategoryCode()).levelCode(req.getLevelCode())
                .createBy(req.getUid()).createTime(new Date())
                .status(DataStatusEnum.NORMAL.getCode()).build();
        wordCategoryRelationMapper.insertOne(wordCategoryRelation);

        // Book links are written only when codes are given.
        if (CollectionUtils.isNotEmpty(req.getBookCodes())) {
            wordBookCodeRelationMapper.updateBatch(req.getWord(), req.getBookCodes());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    @RequestMapping(value = "checkWordExist/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<String> checkWordExist(@RequestBody WordListReq req) {

        // Only the field rules run here, with no uid check, since this probe writes nothing.
        ResponseParams<String> checkWordParam = checkWordParam(req, false);
        if (Objects.nonNull(checkWordParam)) return checkWordParam;

        if (StringUtils.isBlank(req.getCategoryCode()) || StringUtils.isBlank(req.getLevelCode())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "类别等级code不得为空");
        }
        CategoryLevelRelationExample example = new CategoryLevelRelationExample();
        example.createCriteria().andLevelCodeEqualTo(req.getLevelCode()).andCategoryCodeEqualTo(req.getCategoryCode()).andStatusEqualTo(DataStatusEnum.NORMAL.getCode());
        List<CategoryLevelRelation> relations = categoryLevelRelationMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(relations)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "此等级下无此分类");
        }
        String relationCode = relations.get(0).getRelationCode();

        // Two probes run in order. A nonzero count for this exact relation is PARAM_ERROR because
        // the word is already there. Otherwise, a nonzero count from the call with a null relation
        // code returns DATA_EXISTED, which asks the client to confirm replacing the word's
        // existing details. Zero from both gives SUCCESS.
        int existStatus = wordCategoryRelationMapper.checkWordExist(req.getWord(), relationCode);
        if (0 != (existStatus)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "该单词已存在本等级类别中");
        }
        existStatus = wordCategoryRelationMapper.checkWordExist(req.getWord(), null);
        if (0 != (existStatus)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_EXISTED, null, "该单词已存在于其他等级类别中，确定替换之前的单词详情？");
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    /**
     * Returns null when the request passes and a ready error response otherwise. It also decodes
     * and trims req in place, a step every caller relies on, including the ones that do not act on
     * its result. The uid test runs only when checkAuthority is true, and each blank field skips
     * its own checks.
     */
    private ResponseParams<String> checkWordParam(WordListReq req, boolean checkAuthority) {

        WordListUtil.decode(req);
        WordListUtil.trim(req);

        if (checkAuthority && (StringUtils.isBlank(req.getUid()) || checkPermission(req.getUid()))) {
            return ResponseParamUtils.build(CommonRetCode.FORBIDDEN, null);
        }
        if (StringUtils.isNotBlank(req.getWord())) {
            if (WordListUtil.checkWordIllegal(req.getWord())) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "单词仅支持英文和空格");
            }
        }
        if (StringUtils.isNotBlank(req.getExplains())) {
            if (WordListUtil.checkExplainIllegal(req.getExplains())) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "释义仅支持中文、英文、字母及常用符号");
            }
        }

        // Lengths are counted in Java chars after decoding and trimming, against the configured
        // maxima.
        if (StringUtils.isNotBlank(req.getWord()) && req.getWord().length() > wordListConfigProperties.getWordMaxSize()) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "单词最多支持" + wordListConfigProperties.getWordMaxSize() + "个字");
        }
        if (StringUtils.isNotBlank(req.getExplains()) && req.getExplains().length() > wordListConfigProperties.getExplainsMaxSize()) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "释义最多支持" + wordListConfigProperties.getExplainsMaxSize() + "个字");
        }

        if (CollectionUtils.isNotEmpty(req.getBookCodes())
                && req.getBookCodes().size() > wordListConfigProperties.getWordMaxBookCodeNum()) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "图书来源最多支持" + wordListConfigProperties.getWordMaxBookCodeNum() + "本");
        }


        // Only a non-blank URL whose extension is not listed is rejected, because
        // checkPicUrlIllegal returns true for allowed extensions.
        if (StringUtils.isNotBlank(req.getPicUrl()) && !checkPicUrlIllegal(req.getPicUrl())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "图片仅支持" + wordListConfigProperties.getUrlFormat() + "格式");
        }
        return null;
    }

    @RequestMapping(value = "updateWord/v1", method = RequestMethod.POST)
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public ResponseParams<String> updateWord(@RequestBody WordListReq req) {
        log.info("修改单词本中单词，删除单词也使用此接口---> {}", JSONObject.toJSONString(req));
        if (Objects.isNull(req) || StringUtils.isBlank(req.getWord())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        ResponseParams<String> checkWordParam = checkWordParam(req, true);
        if (Objects.nonNull(checkWordParam)) return checkWordParam;

        // Deletion shortcut: status EXCEPTION with exactly one relation code removes that one link
        // of the word and returns at once, skipping every check below. With two or more codes, the
        // request falls through to a normal edit.
        if (StringUtils.isNotBlank(req.getStatus()) && req.getStatus().equals(DataStatusEnum.EXCEPTION.getCode())
                && CollectionUtils.isNotEmpty(req.getRelationCodes()) && req.getRelationCodes().size() == 1) {
            wordCategoryRelationMapper.delOneByWordAndRelationCode(req.getUid(), req.getWord(), req.getRelationCodes().get(0));
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "删除成功");
        }

        // Every edit must leave the word in at least one level-category relation.
        if (CollectionUtils.isEmpty(req.getRelationCodes())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "一个单词至少有一个等级类别");
        }

        // The mapper returns counts for the given relation codes, and any count above the
        // configured per-level maximum rejects the edit before anything is written.
        List<Integer> categoryNum = categoryLevelRelationMapper.countCategoryNumOfLevel(req.getRelationCodes());
        if (CollectionUtils.isNotEmpty(categoryNum) && categoryNum.stream().anyMatch(e -> e > wordListConfigProperties.getCategoryMaxNumOfLevelOneWord())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "一个等级内最多" + wordListConfigProperties.getCategoryMaxNumOfLevelOneWord() + "个类别");
        }
        ResponseParams<String> checkBookCodes = checkBookCodesExists(req.getBookCodes());
        if (Objects.nonNull(checkBookCodes)) return checkBookCodes;


        WordListExample example = new WordListExample();
        example.createCriteria().andWordEqualTo(req.getWord());
        List<WordList> wordLists = wordListMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(wordLists)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        WordList wordList = wordLists.get(0);
        // The explanation is kept when none is sent, but the image URL is always replaced, so a
        // request without picUrl stores the missing value.
        if (StringUtils.isNotBlank(req.getExplains())) {
            wordList.setExplains(req.getExplains());
        }
        wordList.setPicUrl(req.getPicUrl());
        wordList.setUpdateTime(new Date());
        wordList.setUpdateBy(req.getUid());
        wordList.setStatus(DataStatusEnum.NORMAL.getCode());
        wordListMapper.updateByPrimaryKey(wordList);

        updateWordCategoryRelation(req);

        // The book codes sent here replace the word's links through updateBatch, and an empty list
        // deletes all of them; insertWord instead leaves the links alone when no codes are sent.
        if (CollectionUtils.isNotEmpty(req.getBookCodes())) {
            wordBookCodeRelationMapper.updateBatch(req.getWord(), req.getBookCodes());
        } else {
            WordBookCodeRelationExample ex = new WordBookCodeRelationExample();
            ex.createCriteria().andWordEqualTo(req.getWord());
            wordBookCodeRelationMapper.deleteByExample(ex);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改成功");
    }

    /**
     * Brings the word's relation rows in line with req.getRelationCodes(). With no rows yet, every
     * new code is inserted. Otherwise every existing row is first set NORMAL, rows whose code is
     * absent from the new list are then set EXCEPTION, and codes not yet present are inserted. For
     * example, with old {A, B} and new [B, C]: all rows become NORMAL, A becomes EXCEPTION, and C
     * is inserted.
     */
    private void updateWordCategoryRelation(WordListReq req) {

        List<String> relationCodesNew = req.getRelationCodes();
        WordCategoryRelationExample wordExample = new WordCategoryRelationExample();
        wordExample.createCriteria().andWordEqualTo(req.getWord());
        List<WordCategoryRelation> wordCategoryRelations = wordCategoryRelationMapper.selectByExample(wordExample);
        if (CollectionUtils.isEmpty(wordCategoryRelations)) {
            wordCategoryRelationMapper.insertBatch(req, relationCodesNew);
            return;
        } else {
            Set<String> relationCodesOld = wordCategoryRelations.stream().filter(Objects::nonNull)
                    .map(WordCategoryRelation::getRelationCode).collect(Collectors.toSet());
            List<String> relationCodesUpdate = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(relationCodesOld)) {
                // relationCodesNew 中已存在于 old 的记录，status 更新为正常
                relationCodesUpdate = relationCodesNew.stream().filter(relationCodesOld::contains).collect(Collectors.toList());
                wordCategoryRelationMapper.updateStatusBatch(req.getWord(), req.getUid(), DataStatusEnum.NORMAL.getCode());
            }
            // Both removeAll calls change collections in place: the old set becomes the codes to
            // retire, and the list obtained from the request shrinks to the codes to insert.
            relationCodesOld.removeAll(relationCodesNew);
            if (CollectionUtils.isNotEmpty(relationCodesOld)) {
                //oldCodeNotInNew relation 改为exception
                wordCategoryRelationMapper.updateRelationStatusBatch(req.getWord(), req.getUid(), DataStatusEnum.EXCEPTION.getCode(), relationCodesOld);
            }

            //剩下在new里但不在old里的，新增
            relationCodesNew.removeAll(relationCodesUpdate);
            if (CollectionUtils.isNotEmpty(relationCodesNew)) {
                wordCategoryRelationMapper.insertBatch(req, relationCodesNew);
            }
        }
    }

    @RequestMapping(value = "searchWord/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<List<String>> searchWord(@RequestBody WordListReq req) {

        // Run for its in-place decoding and trimming of req; a failing field rule does not stop
        // the search.
        checkWordParam(req, false);
        String word = req.getWord();
        if (StringUtils.isBlank(word)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "什么也没有搜到");
        }

        // The configured cap on results is passed to the mapper.
        List<String> words = wordListMapper.listWordsByKeyWord(word, wordListConfigProperties.getWordMaxSearchNum());
        List<String> returnWords = new ArrayList<>(words.size());
        if (CollectionUtils.isNotEmpty(words)) {
            for (String e : words) {
                try {
                    // URLEncoder writes "+" for a space, which is swapped for "%20", so "ice
                    // cream" becomes "ice%20cream". A word that fails to encode is left out.
                    e = URLEncoder.encode(e, "utf-8");
                    e = e.replaceAll("\\+", "%20");
                    returnWords.add(e);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        }
        ResponseParams<List<String>> build = ResponseParamUtils.build(CommonRetCode.SUCCESS, returnWords);
        // An empty result still carries the SUCCESS code; only the message changes.
        if (CollectionUtils.isEmpty(returnWords)) {
            build.setMessage("什么也没有搜到");
        }
        return build;
    }


    @RequestMapping(value = "showOneWordMsg/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<WordListDto> showOneWordMsg(@RequestBody WordListReq req) {

        // As in searchWord, this runs for its in-place decoding and trimming of req.
        checkWordParam(req, false);

        log.info("通过关键字查看此单词信息---> {}", JSONObject.toJSONString(req));
        if (Objects.isNull(req) || StringUtils.isBlank(req.getWord())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        WordListExample example = new WordListExample();
        // Only a NORMAL word is shown, whereas insertWord's lookup ignores status.
        example.createCriteria().andWordEqualTo(req.getWord()).andStatusEqualTo(DataStatusEnum.NORMAL.getCode());
        List<WordList> wordLists = wordListMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(wordLists)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        WordList word = wordLists.get(0);


        List<WordCategoryDto> categoriesAndLevels = wordCategoryRelationMapper.getCategoriesAndLevelsByWord(word.getWord());
        // Groups the word's categories by level code, keeping levels in first-seen order. For
        // example, rows (L1, C1), (L2, C2), (L1, C3) give {L1: [C1, C3], L2: [C2]}. Each entry is
        // encoded before its names are copied into the map.
        Map<String, List<Map<String, String>>> levelAndCategories = new LinkedHashMap<>(8);
        if (CollectionUtils.isNotEmpty(categoriesAndLevels)) {
            for (WordCategoryDto categoriesAndLevel : categoriesAndLevels) {
                WordListUtil.encode(categoriesAndLevel);
                List<Map<String, String>> maps = levelAndCategories.get(categoriesAndLevel.getLevelCode());
                if (Objects.isNull(maps)) {
                    maps = new ArrayList<>();
                }
                Map<String, String> categoryRelations = new HashMap<>();
                categoryRelations.put("categoryName", categoriesAndLevel.getCategoryName());
                categoryRelations.put("categoryCode", categoriesAndLevel.getCategoryCode());
                categoryRelations.put("relationCode", categoriesAndLevel.getRelationCode());
                maps.add(categoryRelations);
                levelAndCategories.put(categoriesAndLevel.getLevelCode(), maps);
            }
        }


        List<String> bookCodes = wordBookCodeRelationMapper.getBookCodesByWord(word.getWord());
        WordListDto wordListDto = new WordListDto();
        // Spring BeanUtils copies matching properties from the stored word. Book codes and the
        // level grouping are then set, and the DTO is encoded last so its text goes out encoded.
        BeanUtils.copyProperties(word, wordListDto);
        wordListDto.setBookCodes(bookCodes);
        wordListDto.setLevelAndCategories(levelAndCategories);

        WordListUtil.encode(wordListDto);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, wordListDto);

    }

    /**
     * Returns null when no codes are given or all of them exist, and otherwise an error naming the
     * unknown ones. The mapper returns the codes it found. On a size mismatch the found codes are
     * removed from the caller's own list, so [B1, B2, B3] with [B1, B3] found yields a message
     * listing [B2].
     */
    private ResponseParams<String> checkBookCodesExists(List<String> bookCodes) {
        if (CollectionUtils.isNotEmpty(bookCodes)) {
            List<String> bookCodesExists = baseBookMapper.countBookCodesExist(bookCodes);
            if (CollectionUtils.isEmpty(bookCodesExists) || bookCodesExists.size() != bookCodes.size()) {
                if (CollectionUtils.isNotEmpty(bookCodesExists)) {
                    bookCodes.removeAll(bookCodesExists);
                }
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "导入失败，存在非法来源" + bookCodes.toString());
            }
        }
        return null;
    }

    @RequestMapping(value = "listWordsByRelationCode/v1", method = RequestMethod.POST)
    @Override
    public ResponseParams<ResponsePageResult> listWordsByRelationCode(@RequestBody WordListReq req) {

        // Only the first relation code is used; a missing one returns SUCCESS with null data.
        if (CollectionUtils.isEmpty(req.getRelationCodes()) || StringUtils.isBlank(req.getRelationCodes().get(0))) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
        int pageNum = Integer.parseInt(StringUtils.defaultIfBlank(req.getPageNum(), "1"));
        int pageSize = Integer.parseInt(StringUtils.defaultIfBlank(req.getPageSize(), "20"));

        String relationCode = req.getRelationCodes().get(0);

        PageHelper.startPage(pageNum, pageSize);
        List<WordListDto> words = wordCategoryRelationMapper.listWordsByRelationCode(relationCode);

        // The page result is taken from the list PageHelper returned, before that list is swapped
        // for a copy without null entries. Each word is then encoded and given the request's
        // relation codes, and its book codes are loaded by a separate query per word.
        ResponsePageResult<List<WordListDto>> pageResult = ResponsePageResultUtils.build(words);
        if (null != words && words.size() > 0) {
            words = words.stream().filter(Objects::nonNull).collect(Collectors.toList());
            words.forEach(e -> {
                WordListUtil.encode(e);
                e.setRelationCodes(req.getRelationCodes());
                List<String> bookCodes = wordBookCodeRelationMapper.getBookCodesByWord(e.getWord());
                e.setBookCodes(bookCodes);
            });
        }
        pageResult.setList(words);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, pageResult);
    }

    @RequestMapping(value = "updateWordIdx/v1", method = RequestMethod.POST)
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public ResponseParams<String> updateWordIdx(@RequestBody WordListReq req) {
        log.info("调整单词顺序---> {}", JSONObject.toJSONString(req));
        // Needs a relation code, a word, and a sequence of forward, back or top in any letter
        // case.
        if (Objects.isNull(req) || CollectionUtils.isEmpty(req.getRelationCodes()) || StringUtils.isBlank(req.getRelationCodes().get(0)) || StringUtils.isBlank(req.getWord()) || StringUtils.isBlank(req.getSequence()) || !(StringUtils.equalsIgnoreCase(req.getSequence(), "forward") || StringUtils.equalsIgnoreCase(req.getSequence(), "back") || StringUtils.equalsIgnoreCase(req.getSequence(), "top"))) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        if (StringUtils.isBlank(req.getUid()) || checkPermission(req.getUid())) {
            return ResponseParamUtils.build(CommonRetCode.FORBIDDEN, null);
        }

        // The word is decoded only after validation, so the blank check above sees the encoded
        // text, while the lookup uses the decoded word.
        WordListUtil.decode(req);
        WordCategoryRelation wordAndCategory = wordCategoryRelationMapper.getOneByWordAndRelationCode(req.getWord(), req.getRelationCodes().get(0));

        if (Objects.isNull(wordAndCategory)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        int result = 0;
        if (StringUtils.equalsIgnoreCase("top", req.getSequence())) {
            // Same rules as updateCategoryIdx: idx 1 stops top and forward, a blank back target
            // means the word is already last, and a zero row count still returns SUCCESS with a
            // failure message.
            if (Objects.nonNull(wordAndCategory.getIdx()) && 1 == wordAndCategory.getIdx()) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the top");
            }
            result = wordCategoryRelationMapper.updateWordIdxToTop(wordAndCategory, req.getUid());
        } else if (StringUtils.equalsIgnoreCase("forward", req.getSequence())) {

            if (Objects.nonNull(wordAndCategory.getIdx()) && 1 == wordAndCategory.getIdx()) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the top");
            }

            String targetIdx = wordCategoryRelationMapper.getTargetIdx(wordAndCategory, "forward");
            result = wordCategoryRelationMapper.moveWordIdx(wordAndCategory, targetIdx, req.getUid());
        } else {

            String targetIdx = wordCategoryRelationMapper.getTargetIdx(wordAndCategory, "back");
            if (StringUtils.isBlank(targetIdx)) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "to the bottom");
            }

            result = wordCategoryRelationMapper.moveWordIdx(wordAndCategory, targetIdx, req.getUid());
        }

        if (0 != result) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改成功");
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null, "修改失败");
    }
}
