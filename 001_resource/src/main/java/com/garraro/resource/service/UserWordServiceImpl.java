/*
 * Serves a user's vocabulary features: browsing word categories and paged word lists, keyword
 * search, collecting words, marking them known, recording touches, word details with example
 * sentences and source books or missions, and saving pronunciation follow-reading results. Most
 * endpoints upsert one per-user UserWord row, found by uid and word, and set flags such as
 * isCollected, isKnow, isSearch, isClick and isFollow that the list and detail queries later
 * filter on. Paged reads call PageHelper.startPage just before a mapper query, wrap the rows with
 * Putil.build, and then convert the page list, either through handleResultSet or in place.
 * Definitions come from youdaoService for newly collected words, for detail rows without one, and
 * for sentences saved after a follow-reading. Follow-reading records go to userWordFollowService,
 * and a sentence row is then written on a background thread.
 */
package com.garraro.resource.service;

import com.garraro.common.api.dictionary.YoudaoService;
import com.garraro.common.dto.dictionary.AudioTypeEnum;
import com.garraro.common.dto.dictionary.DictionaryDto;
import com.garraro.common.dto.dictionary.GetEnToCnTranslateRequest;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.api.UserWordService;
import com.garraro.resource.constants.DataConstants;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserWord;
import com.garraro.resource.domain.UserWordCategory;
import com.garraro.resource.domain.UserWordExample;
import com.garraro.resource.domain.UserWordMissionRel;
import com.garraro.resource.domain.WordCategory;
import com.garraro.resource.domain.WordList;
import com.garraro.resource.domain.WordSentence;
import com.garraro.resource.dto.word.CategoryWordCount;
import com.garraro.resource.dto.word.CollectUserWordRequest;
import com.garraro.resource.dto.word.CollectUserWordRequestItem;
import com.garraro.resource.dto.word.JudgeCollectRequest;
import com.garraro.resource.dto.word.JudgeCollectResponse;
import com.garraro.resource.dto.word.KnowUserWordRequest;
import com.garraro.resource.dto.word.KnowUserWordRequestItem;
import com.garraro.resource.dto.word.SaveUserWordFollowRequest;
import com.garraro.resource.dto.word.SearchWordListRequest;
import com.garraro.resource.dto.word.UserTouchNotifyRequest;
import com.garraro.resource.dto.word.UserWordDetailRequest;
import com.garraro.resource.dto.word.UserWordFollowRequest;
import com.garraro.resource.dto.word.WordCategoriesRequest;
import com.garraro.resource.dto.word.WordCategoriesResponse;
import com.garraro.resource.dto.word.WordListRequest;
import com.garraro.resource.dto.word.WordListResponse;
import com.garraro.resource.mapper.CategoryLevelRelationMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.mapper.UserWordCategoryMapper;
import com.garraro.resource.mapper.UserWordMapper;
import com.garraro.resource.mapper.UserWordMissionRelMapper;
import com.garraro.resource.mapper.WordBookCodeRelationMapper;
import com.garraro.resource.mapper.WordCategoryMapper;
import com.garraro.resource.mapper.WordCategoryRelationMapper;
import com.garraro.resource.mapper.WordListMapper;
import com.garraro.resource.mapper.WordSentenceMapper;
import com.garraro.resource.utils.Putil;
import com.garraro.resource.dto.ResponsePageResult;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.learn.UserWordFollowService;
import com.garraro.user.constant.FollowTypeEnum;
import com.garraro.user.dto.learn.UserFollowRecordRequest;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.autoconfigure.PageHelperProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposed as a REST controller that implements UserWordService, so each overridden method binds
 * its request object from the JSON body; the class keeps no per-request state, only injected
 * mappers and services.
 */
@RestController
public class UserWordServiceImpl implements UserWordService {

    private static final Logger log = LogManager.getLogger(UserWordServiceImpl.class);

    @Autowired
    private WordCategoryMapper wordCategoryMapper;

    @Autowired
    private CategoryLevelRelationMapper categoryLevelRelationMapper;

    @Autowired
    private UserWordCategoryMapper userWordCategoryMapper;


    @Autowired
    private WordCategoryRelationMapper wordCategoryRelationMapper;

    @Autowired
    private UserWordMapper userWordMapper;

    @Autowired
    private UserWordFollowService userWordFollowService;

    @Autowired
    private WordListMapper wordListMapper;

    @Autowired
    private WordSentenceMapper wordSentenceMapper;

    @Autowired
    private WordBookCodeRelationMapper wordBookCodeRelationMapper;

    @Autowired
    private LexileResTypeService lexileResTypeService;

    /**
     * PageHelper settings shared by every paged query here; initPageProperties changes them once
     * at startup.
     */
    @Autowired
    PageHelperProperties pageHelperProperties;

    /**
     * Remote dictionary used only through getExplainsFromYouDao.
     */
    @Autowired
    YoudaoService youdaoService;

    /**
     * Links a user's word to the missions it was collected or followed in; userWordDetail reads
     * these links back for words whose sourceType is 1.
     */
    @Autowired
    private UserWordMissionRelMapper userWordMissionRelMapper;
    /**
     * Fallback source of a mission id when the user has no UserMission row for that mission code.
     */
    @Autowired
    private MissionMapper missionMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;


    /**
     * With reasonable mode off, PageHelper does not clamp a page number past the last page back to
     * the last page, so such a request gets an empty list instead of repeating the final page;
     * this runs once after injection, before any request is served.
     */
    @PostConstruct
    public void initPageProperties() {
        pageHelperProperties.setReasonable("false");
    }

    @Override
    public ResponseParams wordCategories(@RequestBody WordCategoriesRequest request) {


        String levelCode = request.getLevelCode();
        // A null or empty level code falls back to level "1".
        if (levelCode == null || levelCode.equals("")) {
            levelCode = "1";
        }
        // startPage binds only to the next query on this thread, so it must stay directly before
        // selectListByLevelCode; the word-count query further down is therefore not paged.
        PageHelper.startPage(request.getPageNo(), request.getPageSize());
        //查询第几层级的类目列表,通过categoryLevelRelationMapper
        List<WordCategory> wordCategories = categoryLevelRelationMapper.selectListByLevelCode(levelCode, request.getUid());
        if (wordCategories == null || wordCategories.size() == 0){
            ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
        //获取每个分类下单词总数
        List<String> codes = wordCategories.stream().map(WordCategory::getCategoryCode).collect(Collectors.toList());
        Map<String, Integer> map = null;
        if (codes != null && codes.size() > 0) {
            List<CategoryWordCount> dataMapList = wordCategoryRelationMapper.selectWordCountByCategory(codes);
            // Builds a categoryCode-to-count map; Collectors.toMap throws IllegalStateException if
            // two count rows share a category code.
            map = dataMapList.stream().collect(Collectors.toMap(CategoryWordCount::getCategoryCode, CategoryWordCount::getCounts));
        }
        // 通过Putil创建分页结果集
        ResponsePageResult responsePageResult = Putil.build(wordCategories);
        wordCategories = responsePageResult.getList();
        List<WordCategoriesResponse> responses = new ArrayList<>();
        //处理分类下单词总数
        for (WordCategory wordCategory : wordCategories) {
            WordCategoriesResponse item = new WordCategoriesResponse(wordCategory.getId(),
                    wordCategory.getCategoryName(), wordCategory.getCategoryEnName(), wordCategory.getCategoryImgUrl());
            if (map != null){
                // A category with no row in the count result gets a null total, not zero.
                item.setWordTotals(map.get(wordCategory.getCategoryCode()));
            }
            responses.add(item);
        }
        responsePageResult.setList(responses);
        //返回结果
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, responsePageResult);
    }

    @Override
    public ResponseParams wordList(@RequestBody WordListRequest request) {
        ResponsePageResult<List<WordListResponse>> response = null;
        //基础词库
        if (DataEnum.WordSourceEnum.BASE.getCode().equals(request.getSourceType())) {
            return getBaseWordList(request.getUid(), request.getCategoryId(),
                    request.getPageNo(), request.getPageSize());
        } else if (DataEnum.WordSourceEnum.KNOW.getCode().equals(request.getSourceType())) {
            //正在认识
            response = getKnowWordList(request.getUid(), request.getPageNo(), request.getPageSize());
        } else if (DataEnum.WordSourceEnum.COLLECT.getCode().equals(request.getSourceType())) {
            //我的收藏
            response = getCollectWordList(request.getUid(), request.getPageNo(), request.getPageSize());
        } else if (DataEnum.WordSourceEnum.FOLLOW.getCode().equals(request.getSourceType())) {
            //待复习
            response = getFollowWordList(request.getUid(), request.getPageNo(), request.getPageSize());
        }
        // A sourceType matching none of the four codes leaves response null and still reports
        // SUCCESS.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, response);
    }

    /**
     * 基础词库
     *
     * @param uid
     * @param categoryId
     * @param pageNo
     * @param pageSize
     * @return
     */
    private ResponseParams getBaseWordList(String uid, Long categoryId, Integer pageNo, Integer pageSize) {
        ResponsePageResult<List<WordListResponse>> responsePageResult = null;
        // The Long category id is narrowed to int for the primary-key lookup; an unknown id ends
        // the call with PARAM_ERROR before any paging starts.
        WordCategory wordCategory = wordCategoryMapper.selectByPrimaryKey(categoryId.intValue());
        if (wordCategory == null) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        //用pagehelper分页
        PageHelper.startPage(pageNo, pageSize);
        // Rows come back as column maps, and handleResultSet reads their "word" and "picUrl" keys.
        // The uid is passed so the query can take the user into account.
        List<Map> wordsMap = wordCategoryRelationMapper.selectWordListByCategory(wordCategory.getCategoryCode(), uid);

        ResponsePageResult<List<Map>> pageResult = Putil.build(wordsMap);
        responsePageResult = handleResultSet(pageResult, DataEnum.WordSourceEnum.BASE.getCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, responsePageResult);
    }


    /**
     * 将查询到的数据封装到返回结果，并设置img
     *
     * @param responsePageResult
     * @param sourceType
     * @return
     */
    private ResponsePageResult handleResultSet(ResponsePageResult responsePageResult, String sourceType) {
        // A null page becomes an empty result instead of a null.
        if (responsePageResult == null) {
            return new ResponsePageResult<>();
        }
        // The raw ResponsePageResult type lets one method take both shapes: the BASE branch
        // expects raw maps, the KNOW, COLLECT and FOLLOW branches expect UserWord entities.
        if (DataEnum.WordSourceEnum.BASE.getCode().equals(sourceType)) {
            List<Map> list = responsePageResult.getList();
            if (list == null || list.size() == 0) {
                return responsePageResult;
            }
            List<WordListResponse> baseWordList = new ArrayList<>();
            list.forEach(map -> {
                WordListResponse wordListResponse = new WordListResponse();
                // Missing word or picture values become empty strings, so base items never carry a
                // null word or imgUrl.
                String word = (String) Optional.ofNullable(map.get("word")).orElse("");
                String imgUrl = (String) Optional.ofNullable(map.get("picUrl")).orElse("");
                wordListResponse.setWord(word);
                wordListResponse.setImgUrl(imgUrl);
                wordListResponse.setSourceType(DataEnum.WordSourceEnum.BASE.getCode());
                baseWordList.add(wordListResponse);
            });
            responsePageResult.setList(baseWordList);

        } else if (DataEnum.WordSourceEnum.KNOW.getCode().equals(sourceType)
            || DataEnum.WordSourceEnum.COLLECT.getCode().equals(sourceType)
            || DataEnum.WordSourceEnum.FOLLOW.getCode().equals(sourceType)) {
            // An empty page is returned as it is, so no extra lookups run.
            List<UserWord> list = responsePageResult.getList();
            if (list == null || list.size() == 0) {
                return responsePageResult;
            }
            List<WordListResponse> knowWordList = new ArrayList<>();
            list.forEach(userWord -> {
                WordListResponse wordListResponse = new WordListResponse();
                String word = userWord.getWord();
                wordListResponse.setWord(word);
                // Runs one extra word-list query per row just to find a picture; a word absent
                // from the word list keeps a null imgUrl.
                WordList wordList = wordListMapper.selectByWord(word);
                if (wordList != null) {
                    wordListResponse.setImgUrl(wordList.getPicUrl());
                }
                // Each item is tagged with the list it came from, so the client can pass the same
                // sourceType to userWordDetail.
                wordListResponse.setSourceType(sourceType);
                knowWordList.add(wordListResponse);
            });
            responsePageResult.setList(knowWordList);
        }
        // A sourceType outside the four known codes returns the page with its list unconverted.
        return responsePageResult;
    }


    /**
     * 正在认识
     * @param uid
     * @param pageNo
     * @param pageSize
     * @return
     */
    private ResponsePageResult<List<WordListResponse>> getKnowWordList(String uid, Integer pageNo, Integer pageSize) {
        ResponsePageResult<List<WordListResponse>> responsePageResult = null;
        UserWordExample example = new UserWordExample();
        // A row matches when any of three criteria holds for this uid: followed but not yet known,
        // searched, or clicked. The later criteria are joined to the first with OR.
        example.createCriteria().andUidEqualTo(uid).andIsFollowEqualTo(1).andIsKnowEqualTo(0);
        UserWordExample.Criteria criteria = example.createCriteria().andUidEqualTo(uid).andIsSearchEqualTo(1);
        example.or(criteria);
        UserWordExample.Criteria criteria2 = example.createCriteria().andUidEqualTo(uid).andIsClickEqualTo(1);
        example.or(criteria2);
        // Least recently touched words come first; among equal touch times, the most recently
        // known come first.
        example.setOrderByClause(" touch_time asc,know_time desc");
        // Paging has to be started after the example is built and directly before selectByExample,
        // which is the query it applies to.
        PageHelper.startPage(pageNo, pageSize);
        List<UserWord> userWords = userWordMapper.selectByExample(example);
        ResponsePageResult<List<UserWord>> pageResult = Putil.build(userWords);
        responsePageResult = handleResultSet(pageResult, DataEnum.WordSourceEnum.KNOW.getCode());
        return responsePageResult;
    }


    /**
     * 我的收藏
     * @param uid
     * @param pageNo
     * @param pageSize
     * @return
     */
    private ResponsePageResult<List<WordListResponse>> getCollectWordList(String uid, Integer pageNo, Integer pageSize) {
        ResponsePageResult<List<WordListResponse>> responsePageResult = null;
        UserWordExample example = new UserWordExample();
        // Only words the user currently has collected; uncollecting sets the flag to 0, which
        // drops the word from this list.
        example.createCriteria().andUidEqualTo(uid).andIsCollectedEqualTo(1);
        example.setOrderByClause(" touch_time asc,collect_time desc");
        PageHelper.startPage(pageNo, pageSize);
        List<UserWord> userWords = userWordMapper.selectByExample(example);
        ResponsePageResult<List<UserWord>> pageResult = Putil.build(userWords);
        responsePageResult = handleResultSet(pageResult, DataEnum.WordSourceEnum.COLLECT.getCode());
        return responsePageResult;
    }

    /**
     * 待复习
     * @param uid
     * @param pageNo
     * @param pageSize
     * @return
     */
    private ResponsePageResult<List<WordListResponse>> getFollowWordList(String uid, Integer pageNo, Integer pageSize) {
        ResponsePageResult<List<WordListResponse>> responsePageResult = null;
        UserWordExample example = new UserWordExample();
        // Every followed word is listed, whatever its isKnow value, with the newest follow first.
        example.createCriteria().andUidEqualTo(uid).andIsFollowEqualTo(1);
        example.setOrderByClause(" follow_time desc");
        PageHelper.startPage(pageNo, pageSize);
        List<UserWord> userWords = userWordMapper.selectByExample(example);
        ResponsePageResult<List<UserWord>> pageResult = Putil.build(userWords);
        responsePageResult = handleResultSet(pageResult, DataEnum.WordSourceEnum.FOLLOW.getCode());
        return responsePageResult;
    }


    @Override
    public ResponseParams userTouchNotify(@RequestBody UserTouchNotifyRequest request) {
        // Touch time is upserted for the word; a null or empty word is ignored, but the call still
        // reports success with true.
        if (request.getWord() != null && !request.getWord().equals("")) {
            UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), request.getWord());
            if (userWord == null) {
                // A first touch creates the user's row with only uid, word and touchTime set,
                // leaving every flag at its column default.
                userWord = UserWord.builder().uid(request.getUid()).word(request.getWord()).touchTime(new Date()).build();
                userWordMapper.insertSelective(userWord);
            } else {
                userWord.setTouchTime(new Date());
                userWordMapper.updateByPrimaryKeySelective(userWord);
            }
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }


    @Override
    public ResponseParams searchWordList(@RequestBody SearchWordListRequest request) {
        // The dictionary word list is searched first; the user's own words are searched only when
        // it returns nothing.
        List<Map> data = wordListMapper.selectByKeyWord(request.getKeyword());
        //单词列表查不到, 从用户单词表里查找
        if (data == null || data.size() == 0) {
            // Fallback search over words this user already has rows for, so every word found here
            // already has a row.
            data = userWordMapper.selectByUidAndLikeWord(request.getUid(), request.getKeyword());
            if (data == null || data.size() == 0) {
                return ResponseParams.build(CommonRetCode.SUCCESS, data);
            } else {
                // The returned maps are changed in place, so the client receives the added imgUrl
                // key.
                for (Map dataMap : data) {
                    //用户单词表没有图片，因此手动放入一个空串
                    dataMap.put("imgUrl", "");
                    //在用户单词表里，标记为已搜索
                    String word = (String) dataMap.get("word");
                    // The row is looked up again by exact word to set the search flag; the matched
                    // word could belong to no row only if the mapper returned a word outside this
                    // user's table.
                    UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), word);
                    if (userWord != null) {
                        userWord.setIsSearch(1);
                        // Only a known word keeps its state. Any other value, for example 2 as
                        // written by saveUserWordFollow, is reset to 0, so the search puts the
                        // word back into the "know" list.
                        if (userWord.getIsKnow() != 1) {
                            userWord.setIsKnow(0);
                        }
                        userWordMapper.updateByPrimaryKeySelective(userWord);
                    }
                }
            }
        } else {
            //在单词列表里查到
            //在用户单词表里，标记为已搜索
            for (Map dataMap : data) {
                // Each dictionary hit gets a user row: new rows start as searched and not known,
                // existing rows follow the same rule as the fallback branch.
                String word = (String) dataMap.get("word");
                UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), word);
                if (userWord == null) {
                    userWord = UserWord.builder().uid(request.getUid()).word(word).isSearch(1).isKnow(0).build();
                    userWordMapper.insertSelective(userWord);
                } else {
                    userWord.setIsSearch(1);
                    if (userWord.getIsKnow() != 1) {
                        userWord.setIsKnow(0);
                    }
                    userWordMapper.updateByPrimaryKeySelective(userWord);
                }
            }
        }
        // Returns either the dictionary rows untouched or the user rows with an empty imgUrl
        // added.
        return ResponseParams.build(CommonRetCode.SUCCESS, data);
    }


    @Override
    public ResponseParams collectUserWord(@RequestBody CollectUserWordRequest request) {
        List<CollectUserWordRequestItem> collectUserWordRequestItemList = request.getList();
        // A null or empty list does nothing and still returns true.
        if (collectUserWordRequestItemList != null && collectUserWordRequestItemList.size() > 0) {
            collectUserWordRequestItemList.forEach(item -> {
                String word = item.getWord();
                Integer isCollect = item.getIsCollect();
                UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), word);

                if (userWord != null) {
                    // isCollect is copied as sent, so a 0 uncollects the word and a 1 collects it.
                    userWord.setIsCollected(isCollect);
                    // A non-empty mission code marks the word as sourced from a mission
                    // (sourceType 1) and records the link that userWordDetail later resolves to a
                    // mission id.
                    if (item.getMissionCode() != null && !item.getMissionCode().equals("")) {
                        userWord.setSourceType(1);
                        replaceUserWordMission(request.getUid(), word, item.getMissionCode());
                    }
                    // Collecting also counts as a touch, which moves the word within the
                    // touch_time ordering of the know and collect lists.
                    userWord.setTouchTime(new Date());
                    userWordMapper.updateByPrimaryKeySelective(userWord);
                } else { //没有就新增一条
                    // New rows get a definition from the dictionary service before insert.
                    // Existing rows keep whatever definition they have.
                    userWord=UserWord.builder().uid(request.getUid()).word(item.getWord())
                            .isCollected(item.getIsCollect()).touchTime(new Date())
                            .build();

                    if (item.getMissionCode() != null && !item.getMissionCode().equals("")) {
                        userWord.setSourceType(1);
                        replaceUserWordMission(request.getUid(), word, item.getMissionCode());
                    }

                    //查询单词释义
                    userWord.setExplains(getExplainsFromYouDao(word));
                    userWordMapper.insertSelective(userWord);
                }
            });
        }
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }


    /**
     * 从有道词典获取单词意思
     *
     * @param word
     * @return
     */
    private String getExplainsFromYouDao(String word) {
        // The request asks for the English-to-Chinese entry of the word with voice set to 0 and
        // MP3 as the audio type; only the explains text is used.
        GetEnToCnTranslateRequest translateRequest = new GetEnToCnTranslateRequest();
        translateRequest.setVoice(0);
        translateRequest.setWordText(word);
        translateRequest.setAudioType(AudioTypeEnum.MP3);
        ResponseParams<DictionaryDto> result = youdaoService.getEnToCnTranslate(translateRequest);
        // An empty string is returned when the service gives no result, a non-success code or no
        // data, so callers never store a null definition from here.
        if (result != null && CommonRetCode.SUCCESS.getCode().equals(result.getCode()) && result.getData() != null) {
            return result.getData().getExplains();
        }
        return "";
    }

    /**
     * 记录用户单词与关卡的关联, 不存在时新增
     *
     * @param uid         此用户
     * @param word        绘本中的单词
     * @param missionCode 绘本所属关卡
     */
    private void replaceUserWordMission(String uid, String word, String missionCode) {
        // The link is keyed by uid, word and mission code. An existing link is left untouched, so
        // repeated calls for the same triple insert only once.
        UserWordMissionRel userWordMissionRel = userWordMissionRelMapper.selectItem(uid, word, missionCode);
        if (userWordMissionRel == null) {
            userWordMissionRel = new UserWordMissionRel();
            userWordMissionRel.setUid(uid);
            userWordMissionRel.setMissionCode(missionCode);
            userWordMissionRel.setWord(word);
            userWordMissionRelMapper.insertSelective(userWordMissionRel);
        }
    }


    @Override
    public ResponseParams knowUserWord(@RequestBody KnowUserWordRequest request) {
        List<KnowUserWordRequestItem> knowUserWordRequestItemList = request.getList();
        if (knowUserWordRequestItemList != null && knowUserWordRequestItemList.size() > 0) {
            // Each item upserts isKnow and touchTime; unlike collectUserWord, a new row here gets
            // no definition and no mission link.
            knowUserWordRequestItemList.forEach(item -> {
                String word = item.getWord();
                Integer isKnow = item.getIsKnow();
                UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), word);
                if (userWord != null) {
                    userWord.setIsKnow(isKnow);
                    userWord.setTouchTime(new Date());
                    userWordMapper.updateByPrimaryKeySelective(userWord);
                } else {
                    userWord= UserWord
                            .builder()
                            .uid(request.getUid())
                            .word(item.getWord())
                            .isKnow(item.getIsKnow())
                            .touchTime(new Date())
                            .build();
                    userWordMapper.insertSelective(userWord);
                }
            });
        }
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }

    @Override
    public ResponseParams userWordDetail(@RequestBody UserWordDetailRequest request) {
        List<Map> wordsList = null;
        // For BASE, the category must exist; its words are paged, and the user's visit to the
        // category is recorded.
        if (DataEnum.WordSourceEnum.BASE.getCode().equals(request.getSourceType())) {
            WordCategory wordCategory = wordCategoryMapper.selectByPrimaryKey(request.getCategoryId().intValue());
            if (wordCategory == null) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
            }
            PageHelper.startPage(request.getPageNo(), request.getPageSize());
            wordsList = wordCategoryRelationMapper.selectWordListByCategory(wordCategory.getCategoryCode(), request.getUid());

            // The category touch is read and written after the paged query, so startPage is
            // already used up and does not limit these statements.
            UserWordCategory userWordCategory = userWordCategoryMapper.selectByCategoryId(request.getUid(), request.getCategoryId());
            if (userWordCategory == null) {
                userWordCategory = UserWordCategory.builder().uid(request.getUid()).categoryId(request.getCategoryId()).touchTime(new Date()).build();
                userWordCategoryMapper.insertSelective(userWordCategory);
            } else {
                userWordCategory.setTouchTime(new Date());
                userWordCategoryMapper.updateByPrimaryKeySelective(userWordCategory);
            }
        } else if (DataEnum.WordSourceEnum.KNOW.getCode().equals(request.getSourceType())) {
            // These values are parameters for the mapper's detail query; word is passed along with
            // uid and the know-list flags, so the query can select the list the word was opened
            // from.
            Map<String, Object> params = new HashMap<>(18);
            params.put("uid", request.getUid());
            params.put("sourceType", DataEnum.WordSourceEnum.KNOW.getCode());
            params.put("isKnow", 0);
            params.put("isSearch", 1);
            params.put("isClick", 1);
            params.put("isFollow", 1);
            params.put("word", request.getWord());
            PageHelper.startPage(request.getPageNo(), request.getPageSize());
            wordsList = userWordMapper.selectByWordDetailList(params);
        } else if (DataEnum.WordSourceEnum.COLLECT.getCode().equals(request.getSourceType())) {
            Map<String, Object> params = new HashMap<>(18);
            params.put("uid", request.getUid());
            params.put("isCollect", 1);
            params.put("word", request.getWord());
            PageHelper.startPage(request.getPageNo(), request.getPageSize());
            wordsList = userWordMapper.selectByWordDetailList(params);
        } else if (DataEnum.WordSourceEnum.FOLLOW.getCode().equals(request.getSourceType())) {
            Map<String, Object> params = new HashMap<>(18);
            params.put("uid", request.getUid());
            params.put("isFollow", 1);
            params.put("word", request.getWord());
            PageHelper.startPage(request.getPageNo(), request.getPageSize());
            wordsList = userWordMapper.selectByWordDetailList(params);
        } else {
            // Any other sourceType looks up the requested word in the dictionary; page 1 with size
            // 1 caps the result to a single row.
            PageHelper.startPage(1, 1);
            wordsList = wordListMapper.selectWordDetail(request.getWord(), request.getUid());
        }

        // Every branch ends with the rows in wordsList, so the enrichment below runs the same way
        // for each source.
        ResponsePageResult<List<Map>> pageResult = Putil.build(wordsList);
        List<Map> dataList = pageResult.getList();
        if (dataList != null && dataList.size() > 0) {
            // index keeps the position of the requested word; if no row matches, it stays 0 and
            // the swap below changes nothing.
            int index = 0;
            for (int i = 0; i < dataList.size(); i++) {
                Map wordMap = dataList.get(i);
                String word = (String) wordMap.get("word");
                //获取本单词的例句
                List<Map> sentences = wordSentenceMapper.selectSentenceByWord(request.getUid(), word, 5);
                wordMap.put("exampleSentences", sentences);
                //获取单词来源绘本
                List<Map> wordSourceBookList = null;
                Integer sourceType = wordMap.get("sourceType") == null ? null : (Integer) wordMap.get("sourceType");

                // A null or 0 sourceType means the word came from picture books: up to 5 source
                // books are listed, each with a picBookCode getting a lexileResTypeCode resolved
                // from that code and its lexile level (empty string when missing).
                if (sourceType == null || sourceType == 0) {
                    wordSourceBookList = wordBookCodeRelationMapper.selectSourceBookByWord(word, 5);
                    if (wordSourceBookList != null && wordSourceBookList.size() > 0) {
                        wordSourceBookList.forEach(wordSourceBook -> {
                            if (wordSourceBook.get("picBookCode") != null) {
                                String picBookCode = wordSourceBook.get("picBookCode").toString();
                                String lexileLevel = Optional.ofNullable(wordSourceBook.get("lexileLevel")).orElse("").toString();
                                String lexielLevelCode = lexileResTypeService.getLexileLevelCode(picBookCode, lexileLevel);
                                wordSourceBook.put("lexileResTypeCode", lexielLevelCode);
                            }
                        });
                    }
                } else if (sourceType == 1) {
                    // sourceType 1 means the word came from missions; each linked mission code
                    // yields one map holding only missionId.
                    wordSourceBookList = new ArrayList<>();
                    //来源为关卡, 查询关联关卡的id
                    List<String> sourceMissionCodeList = userWordMissionRelMapper.selectSourceList(request.getUid(), word);
                    if (sourceMissionCodeList != null && sourceMissionCodeList.size() > 0) {
                        for (String missionCode : sourceMissionCodeList) {
                            Long missionId = null;
                            // The id of the user's own mission row is preferred; otherwise the
                            // mission's id from the mission table is used, and an unknown code
                            // leaves missionId null.
                            UserMission userMission = userMissionMapper.selectByUidAndMissionCode(request.getUid(), missionCode);
                            if (userMission == null) {
                                Mission mission = missionMapper.selectByMissionCode(missionCode);
                                if (mission != null) missionId = mission.getId();
                            } else {
                                missionId = userMission.getId();
                            }
                            Map map = new HashMap<>(1);
                            map.put("missionId", missionId);
                            wordSourceBookList.add(map);
                        }
                    }
                }
                // Any other sourceType value leaves wordSourceBookList null in the output.
                wordMap.put("wordSourceBookList", wordSourceBookList);
                // If the requested word appears more than once, the last matching position wins.
                if (word.equals(request.getWord())) {
                    index = i;
                }
                Object explains = wordMap.get("explains");
                // A definition is fetched only when the key is null; a stored empty string is kept
                // and causes no remote call.
                if (explains == null) {
                    wordMap.put("explains", getExplainsFromYouDao(word));
                }
            }
            //将本单词放置在首位
            if (!DataEnum.WordSourceEnum.BASE.getCode().equals(request.getSourceType())) {
                Map wordMap = dataList.get(index);
                Map firstMap = dataList.get(0);
                dataList.set(0, wordMap);
                dataList.set(index, firstMap);
            }
        }
        return ResponseParams.build(CommonRetCode.SUCCESS, pageResult);
    }


    /**
     * Fetches the follow-reading record through userWordFollowService, with the word sent as the
     * content.
     */
    @Override
    public ResponseParams getUserWordFollow(@RequestBody UserWordFollowRequest request) {
        UserFollowRecordRequest req = UserFollowRecordRequest.builder().content(request.getWord()).uid(request.getUid()).build();
        return userWordFollowService.getUserFollowRecord(req);
    }


    @Override
    public ResponseParams saveUserWordFollow(@RequestBody SaveUserWordFollowRequest request) {
        // 2 acts as a "leave unchanged" marker for updates; a score below
        // DataConstants.LIMIT_SCORE changes it to 0 (not known) and turns on the follow and know
        // time updates.
        Integer isKnow = 2;
        boolean isUpdateFollow = false;
        //跟读成绩低于设置的分数表示用户不认识，设置为未认识
        if (request.getFollowScore() < DataConstants.LIMIT_SCORE) {
            isUpdateFollow = true;
            isKnow = 0;
        }
        UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), request.getWord());
        if (userWord == null) {
            // A new row always gets isFollow 1 and followTime, and stores isKnow as computed, so a
            // passing score stores 2.
            userWord = UserWord.builder().uid(request.getUid()).word(request.getWord())
                    .categoryId(request.getCategoryId()).isFollow(1).followTime(new Date())
                    .isKnow(isKnow)
                    .voiceUrl(request.getVoiceUrl()).followScore(request.getFollowScore())
                    .build();
            if (request.getMissionCode() != null && !request.getMissionCode().equals("")) {
                userWord.setSourceType(1);
                replaceUserWordMission(request.getUid(), request.getWord(), request.getMissionCode());
            }
            if (isUpdateFollow) {
                userWord.setKnowTime(new Date());
            }
            userWordMapper.insertSelective(userWord);
        } else {
            // A fresh entity carrying only the id and changed fields is used, so the selective
            // update writes just those non-null columns and keeps uid, word, flags and times as
            // they are.
            userWord = UserWord.builder().id(userWord.getId()).isFollow(1)
                    .voiceUrl(request.getVoiceUrl()).followScore(request.getFollowScore()).build();
            // With a passing score, isKnow stays null here and the stored value is kept.
            if (isKnow != 2) {
                userWord.setIsKnow(isKnow);
            }
            // followTime and knowTime are refreshed only on a failing score; a passing score on an
            // existing row leaves both times unchanged.
            if (isUpdateFollow) {
                Date now = new Date();
                userWord.setFollowTime(now);
                userWord.setKnowTime(now);
            }
            //包含missionCode时, 标记来源为关卡并记录关联
            if (request.getMissionCode() != null && !request.getMissionCode().equals("")) {
                // As in collectUserWord, a mission code marks the word as mission-sourced and
                // records the link.
                userWord.setSourceType(1);
                replaceUserWordMission(request.getUid(), request.getWord(), request.getMissionCode());
            }
            userWordMapper.updateByPrimaryKeySelective(userWord);
        }

        //保存跟读记录
        UserFollowRecordRequest req = UserFollowRecordRequest.builder()
                .content(request.getWord())
                .detailScore(request.getFollowScore())
                .uid(request.getUid())
                .voiceUrl(request.getVoiceUrl())
                .contentType("WORD")
                .followType(FollowTypeEnum.WORD.getCode())
                .build();
        // The record is saved after the user word is already written, so the word update stays in
        // place even when this call fails.
        ResponseParams<Boolean> responseParams = userWordFollowService.saveUserFollowRecord(req);
        // The sentence row, with its dictionary definition, is written only when saving the record
        // succeeded.
        if (responseParams != null && CommonRetCode.SUCCESS.getCode().equals(responseParams.getCode())) {
            // A single-thread executor per call keeps the remote dictionary lookup and insert off
            // the response path; shutdown lets the queued task finish and then ends the thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {
                WordSentence wordSentence = WordSentence.builder()
                        .uid(request.getUid())
                        .word(request.getWord())
                        .sentence(request.getSentence())
                        .status("NORMAL")
                        .createTime(new Date())
                        .build();
                wordSentence.setExplains(getExplainsFromYouDao(request.getWord()));
                wordSentenceMapper.insertSelective(wordSentence);
            });
            executorService.shutdown();
        }

        // The caller receives the follow service's response, not a result built here.
        return responseParams;
    }



    /**
     * Reports whether the user has this word collected as 0 or 1, and defaults to 0 when there is
     * no row.
     */
    @Override
    public ResponseParams judgeCollect(@RequestBody JudgeCollectRequest request) {
        JudgeCollectResponse data = new JudgeCollectResponse();
        data.setIsCollect(0);
        UserWordExample example = new UserWordExample();
        // Exact match on uid and word; if several rows match, only the first returned is checked.
        example.createCriteria().andUidEqualTo(request.getUid()).andWordEqualTo(request.getWord());
        List<UserWord> userWords = userWordMapper.selectByExample(example);
        if (userWords == null || userWords.size() == 0) {
            return ResponseParams.build(CommonRetCode.SUCCESS, data);
        }
        UserWord userWord = userWords.get(0);
        // A stored 0 reports not collected; any other value reports 1.
        if (userWord.getIsCollected() == 0) {
            return ResponseParams.build(CommonRetCode.SUCCESS, data);
        }
        data.setIsCollect(1);
        return ResponseParams.build(CommonRetCode.SUCCESS, data);
    }
}
