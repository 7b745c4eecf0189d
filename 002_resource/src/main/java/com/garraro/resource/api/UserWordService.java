/*
 * Declares a Feign client for the user-facing word features of en-resource-service. It covers
 * browsing a book's word categories and their words, searching, collecting and marking known
 * words, word details, point-read lookups, recording upload, and checking whether a word is
 * collected. Each method is an HTTP POST whose single argument becomes the request body. Every
 * method returns a raw ResponseParams, so callers receive an untyped payload and must cast it to
 * whatever the server sends. Paths here put the version last, as /userWord/name/v1, unlike the /v1
 * prefix of most other resource clients.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.word.CollectUserWordRequest;
import com.garraro.resource.dto.word.JudgeCollectRequest;
import com.garraro.resource.dto.word.KnowUserWordRequest;
import com.garraro.resource.dto.word.SaveUserWordFollowRequest;
import com.garraro.resource.dto.word.SearchWordListRequest;
import com.garraro.resource.dto.word.UserTouchNotifyRequest;
import com.garraro.resource.dto.word.UserWordDetailRequest;
import com.garraro.resource.dto.word.UserWordFollowRequest;
import com.garraro.resource.dto.word.WordCategoriesRequest;
import com.garraro.resource.dto.word.WordListRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-resource-service")
public interface UserWordService {
    //图书下单词分类
    @RequestMapping(value = "/userWord/wordCategories/v1",method = RequestMethod.POST)
    public ResponseParams wordCategories(@RequestBody WordCategoriesRequest req);
    //单词分类下的单词(整页的单词)
    @RequestMapping(value = "/userWord/wordList/v1",method = RequestMethod.POST)
    public ResponseParams wordList(@RequestBody WordListRequest req);
    //用户点击单词消息通知
    @RequestMapping(value = "/userWord/userTouchNotify/v1",method = RequestMethod.POST)
    public ResponseParams userTouchNotify(@RequestBody UserTouchNotifyRequest req);
    //搜索图书下单词列表
    @RequestMapping(value = "/userWord/searchWordList/v1",method = RequestMethod.POST)
    public ResponseParams searchWordList(@RequestBody SearchWordListRequest req);
    //收藏/取消收藏单词
    @RequestMapping(value = "/userWord/collectUserWord/v1",method = RequestMethod.POST)
    public ResponseParams collectUserWord(@RequestBody CollectUserWordRequest req);
    //标记用户认识的单词
    @RequestMapping(value = "/userWord/knowUserWord/v1",method = RequestMethod.POST)
    public ResponseParams knowUserWord(@RequestBody KnowUserWordRequest req);
    //用户点击单词详情接口
    @RequestMapping(value = "/userWord/userWordDetail/v1",method = RequestMethod.POST)
    public ResponseParams userWordDetail(@RequestBody UserWordDetailRequest req);
    //点读点击接口
    @RequestMapping(value = "/userWord/getUserWordFollow/v1",method = RequestMethod.POST)
    public ResponseParams getUserWordFollow(@RequestBody UserWordFollowRequest req);
    //录音结果上传
    @RequestMapping(value = "/userWord/saveUserWordFollow/v1",method = RequestMethod.POST)
    public ResponseParams saveUserWordFollow(SaveUserWordFollowRequest req);
    //判断用是否收藏 某个绘本下的单词
    @RequestMapping(value = "/userWord/judgeCollect/v1",method = RequestMethod.POST)
    public ResponseParams judgeCollect(JudgeCollectRequest req);
}
