/*
 * Serves the word wall, which is a set of WordWall rows, each holding a word, its upper-cased
 * first letter as the initial, a status and a uid, plus WordSentence rows that tie a user's word
 * to a sentence on a book page. Only rows with status NORMAL are read back. Rows with defaultWord
 * Y form the default list, which getDefaultWord merges into every word query. Rows matched by an
 * empty uid are the ones the export and the duplicate checks look at. addWord and addBachWordStr
 * both funnel into addBachWord, which runs its lookups and a single batch insert inside one
 * TransactionTemplate transaction.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.dto.ClientTypeEnum;
import com.garraro.resource.api.WordWallService;
import com.garraro.resource.domain.WordSentence;
import com.garraro.resource.domain.WordSentenceExample;
import com.garraro.resource.domain.WordWall;
import com.garraro.resource.domain.WordWallExample;
import com.garraro.resource.dto.request.AddWordReq;
import com.garraro.resource.dto.request.SelectWordReq;
import com.garraro.resource.dto.request.app.PutUserWordWallRequest;
import com.garraro.resource.mapper.WordSentenceMapper;
import com.garraro.resource.mapper.WordWallMapper;
import com.garraro.resource.utils.ResponseParamUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WordWallServiceImpl implements WordWallService {

    private static final Logger log = LogManager.getLogger(WordWallServiceImpl.class);

    @Autowired(required = false)
    private WordWallMapper wordWallMapper;

    /**
     * Used only by addBachWord, so that its per-word lookups and the batch insert share one
     * transaction.
     */
    @Autowired
    private TransactionTemplate template;

    @Autowired
    private WordSentenceMapper wordSentenceMapper;

    /**
     * Returns the NORMAL empty-uid words in ascending initial order, split into rows of at most 15
     * words each for export as a table.
     */
    @Override
    @RequestMapping(value = "expotExcle/v1", method = RequestMethod.GET)
    public ResponseParams<List<List<String>>> expotExcle() {

        List<List<String>> lists = new ArrayList<>();

        List<String> strings = new ArrayList<>();

        WordWallExample wordWallExample = new WordWallExample();
        wordWallExample.createCriteria().andUidEqualTo("").andStatusEqualTo("NORMAL");
        wordWallExample.setOrderByClause("initial asc");
        List<WordWall> wordWalls = wordWallMapper.selectByExample(wordWallExample);
        for (int i = 0; i < wordWalls.size(); i++) {

            WordWall wordWall = wordWalls.get(i);
            strings.add(wordWall.getWord());

            // Closes a row after every 15th word or at the last word; with 32 words, rows close at
            // i = 14, 29 and 31, giving 15, 15 and 2 words. An empty result gives no rows at all.
            if ((i + 1) % 15 == 0 || i == wordWalls.size() - 1) {
                lists.add(strings);
                // A fresh list is needed because the closed one is now owned by lists.
                strings = new ArrayList<>();
            }

        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, lists);
    }

    /**
     * Picks one of three paths. A type other than OTS inserts a row for the request's uid
     * directly. OTS with a status marks an existing entry as EXCEPTION. OTS without a status adds
     * the word through addBachWord.
     */
    @Override
    public ResponseParams addWord(@RequestBody AddWordReq req) {

        // Rejecting an empty word here also protects the substring(0, 1) calls on both insert
        // paths.
        if (StringUtils.isEmpty(req.getWord())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, false);
        }


        if (!ClientTypeEnum.OTS.getCode().equals(req.getType())) {

            WordWall wordWall = new WordWall();
            wordWall.setStatus("NORMAL");
            // For example, "apple" gives the initial "A".
            wordWall.setInitial(req.getWord().substring(0, 1).toUpperCase());
            wordWall.setCreateTime(new Date());
            wordWall.setUid(req.getUid());
            wordWall.setUpdateTime(new Date());
            wordWall.setWord(req.getWord());

            // This path inserts without looking for an existing row, unlike addBachWord and
            // putUserWordWall.
            wordWallMapper.insert(wordWall);

            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        }

        if (StringUtils.isNotEmpty(req.getStatus())) {

            WordWallExample wordWallExample = new WordWallExample();
            wordWallExample.createCriteria().andStatusEqualTo("NORMAL").andUidEqualTo("").andWordEqualTo(req.getWord());
            List<WordWall> wordWalls = wordWallMapper.selectByExample(wordWallExample);
            // Only the first match is changed to EXCEPTION, and finding nothing still reports
            // success.
            if (!CollectionUtils.isEmpty(wordWalls)) {
                wordWalls.get(0).setStatus("EXCEPTION");
                wordWallMapper.updateByPrimaryKey(wordWalls.get(0));
            }
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        }

        List<String> strings = new ArrayList<>();
        strings.add(req.getWord());
        addBachWord(strings);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    @Override
    @RequestMapping(value = "selectWord/V1", method = RequestMethod.POST)
    public ResponseParams selectWord(@RequestBody SelectWordReq req) {
        log.info("单词墙查询---> {}", JSONObject.toJSONString(req));
        // The type is required because it chooses between the OTS and the per-user branch below.
        if (StringUtils.isEmpty(req.getType())) {
            return ResponseParams.build(CommonRetCode.PARAM_ERROR.getCode(), CommonRetCode.PARAM_ERROR.getMsg());
        }

        HashMap<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        // The OTS branch returns this default list alone; the other branch replaces it with the
        // user's rows and then appends a second default query.
        List<WordWall> wordWalls = getDefaultWord(req.getInitial());

        if (ClientTypeEnum.OTS.getCode().equals(req.getType())) {

            map.put("count", wordWalls.size());
            wordWalls.forEach(item -> list.add(item.getWord()));
            map.put("words", list);

            return ResponseParamUtils.build(CommonRetCode.SUCCESS, map);
        }

        WordWallExample wordWallExample = new WordWallExample();
        wordWallExample.setOrderByClause("initial asc");
        WordWallExample.Criteria criteria = wordWallExample.createCriteria();
        criteria.andUidEqualTo(req.getUid()).andStatusEqualTo("NORMAL");

        // The same initial filter is passed to getDefaultWord, so both halves of the result are
        // narrowed alike.
        if (StringUtils.isNotEmpty(req.getInitial())) {
            criteria.andInitialEqualTo(req.getInitial());
        }

        wordWalls = wordWallMapper.selectByExample(wordWallExample);

        // The user rows and default rows are joined in memory, each in its own database order, so
        // the combined list is sorted again below.
        wordWalls.addAll(getDefaultWord(req.getInitial()));

        map.put("count", wordWalls.size());
        // Sorting an ordered stream is stable, so within one initial the user's words stay ahead
        // of the default words.
        wordWalls.stream().sorted(Comparator.comparing(WordWall::getInitial)).forEach(item -> list.add(item.getWord()));
        map.put("words", list);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, map);
    }


    /**
     * Inserts each new word as a NORMAL default row with an empty uid and returns true, all inside
     * one transaction from the template.
     */
    @Override
    public boolean addBachWord(@RequestBody List<String> list) {
        // Rows are collected first so that they can be written with one insertBatch call after
        // every word has been checked.
        List<WordWall> wordWalls = new ArrayList<>();
        return template.execute(tx -> {

            list.forEach(item -> {
                if (StringUtils.isEmpty(item)) {
                    // Returning only ends this lambda call, so empty entries are skipped and the
                    // remaining words are still processed.
                    return;
                }
                WordWallExample wordWallExample = new WordWallExample();
                wordWallExample.createCriteria().andWordEqualTo(item).andStatusEqualTo("NORMAL").andUidEqualTo("");
                // A word that already has a NORMAL empty-uid row is logged and skipped, and the
                // rest of the batch continues.
                if (CollectionUtils.isEmpty(wordWallMapper.selectByExample(wordWallExample))) {
                    WordWall wordWall = new WordWall();
                    wordWall.setCreateTime(new Date());
                    wordWall.setWord(item);
                    wordWall.setStatus("NORMAL");
                    wordWall.setDefaultWord("Y");
                    wordWall.setInitial(item.substring(0, 1).toUpperCase());
                    wordWall.setCreateTime(new Date());
                    wordWalls.add(wordWall);
                } else {
                    log.error("批量插入单词:---> {} 失败,该单词已经存在", item);
                }
            });

            // When nothing is new, for example every word exists or the input is empty, no insert
            // is issued.
            if (!CollectionUtils.isEmpty(wordWalls)) {
                wordWallMapper.insertBatch(wordWalls);
            }

            // The result is true whenever the transaction commits; an exception escapes instead
            // and rolls the insert back.
            return true;
        });
    }

    /**
     * Expects a JSON array of string arrays such as [["cat","dog"],["egg"]]; each inner list goes
     * to addBachWord through its own template.execute call.
     */
    @Override
    public ResponseParams<?> addBachWordStr(@RequestBody String contentsJson) {
        List<List<String>> contents = JSON.parseObject(contentsJson, ArrayList.class);
        contents.forEach(this::addBachWord);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Records a word a user took from a sentence by adding the user's word row and the sentence
     * row, each only when no NORMAL row with the same key fields exists. Any exception rolls back
     * both inserts.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @EnableValidate
    public ResponseParams<Boolean> putUserWordWall(@RequestBody PutUserWordWallRequest request) {
        WordWallExample wordExample = new WordWallExample();
        wordExample.createCriteria().andUidEqualTo(request.getUid()).andWordEqualTo(request.getWord()).andStatusEqualTo("NORMAL");
        List<WordWall> wordWalls = wordWallMapper.selectByExample(wordExample);
        if (CollectionUtils.isEmpty(wordWalls)) {
            // The initial is the first character upper-cased, which matches the initials built by
            // the other insert paths.
            wordWallMapper.insertSelective(WordWall.builder().word(request.getWord()).createTime(new Date())
                    .initial(String.valueOf(request.getWord().toCharArray()[0]).toUpperCase()).uid(request.getUid()).status("NORMAL").build());
        }

        WordSentenceExample sentenceExample = new WordSentenceExample();
        // The duplicate check spans uid, book, mission, page, word and sentence, so the same word
        // on another page or in another sentence gets its own row.
        sentenceExample.createCriteria().andUidEqualTo(request.getUid()).andBookCodeEqualTo(request.getBookCode())
                .andMissionCodeEqualTo(request.getMissionCode()).andPageNumEqualTo(request.getPageNum())
                .andWordEqualTo(request.getWord()).andSentenceEqualTo(request.getSentence()).andStatusEqualTo("NORMAL");
        List<WordSentence> wordSentences = wordSentenceMapper.selectByExample(sentenceExample);
        if (CollectionUtils.isEmpty(wordSentences)) {
            wordSentenceMapper.insertSelective(WordSentence.builder().uid(request.getUid())
                    .bookCode(request.getBookCode()).missionCode(request.getMissionCode())
                    .pageNum(request.getPageNum()).word(request.getWord()).sentence(request.getSentence())
                    .status("NORMAL").createTime(new Date()).ellaSpeechUrl(request.getEllaSpeechUrl()).build());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * 查询默认总单词墙
     */
    private List<WordWall> getDefaultWord(String initial) {
        WordWallExample wordWallExample = new WordWallExample();
        wordWallExample.setOrderByClause("initial asc");
        // A null or empty initial returns every default word; otherwise the match is exact, so the
        // initial must be upper-case to match the initials stored here.
        WordWallExample.Criteria criteria = wordWallExample.createCriteria().andDefaultWordEqualTo("Y").andStatusEqualTo("NORMAL");
        if (StringUtils.isNotEmpty(initial)) {
            criteria.andInitialEqualTo(initial);
        }
        return wordWallMapper.selectByExample(wordWallExample);
    }

}
