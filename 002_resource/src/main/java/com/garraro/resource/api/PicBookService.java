/*
 * Declares a Feign client for picture books in en-resource-service. It adds books to a level,
 * records reads and read counts, and fetches book details. It also serves store and list views,
 * lookups by id or by picture-book code, updates, the shelf flag and the on-sale goods list. POST
 * methods send their one @RequestBody argument as JSON, getInfoById sends its id as a query
 * parameter, and selectOnSellPicBook sends nothing. selectOnSellPicBook alone returns a bare
 * List<Goods> with no ResponseParams wrapper, so a failure cannot be reported through a status
 * field.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.domain.Goods;
import com.garraro.resource.dto.PictureBookDto;
import com.garraro.resource.dto.getBookShelvesFlagDto;
import com.garraro.resource.dto.request.AddPicBookReq;
import com.garraro.resource.dto.request.AddReadCountReq;
import com.garraro.resource.dto.request.GetPicBookInfoReq;
import com.garraro.resource.dto.request.PicBookListReq;
import com.garraro.resource.dto.request.PicBookStoreReq;
import com.garraro.resource.dto.request.ReadRecordReq;
import com.garraro.resource.dto.request.picturebook.GetPicBooksByCodeRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every method except getPicBooksByCode, getBookShelvesFlag and selectOnSellPicBook returns raw
 * ResponseParams, so their data is untyped. Paths mix the forms v1/name and name/v1 and must match the server mapping
 * as written.
 */
@FeignClient("en-resource-service")
public interface PicBookService {

    /**
     * levelAddPicBook and picBookList take the same PicBookListReq but post to different routes.
     * The payload alone does not say which operation is meant.
     */
    @RequestMapping(value ="v1/levelAddPicBook", method = RequestMethod.POST )
    ResponseParams levelAddPicBook(@RequestBody PicBookListReq picBookListReq);

    @RequestMapping(value = "v1/readRecord" ,method = RequestMethod.POST)
    ResponseParams readRecord(@RequestBody ReadRecordReq readRecordReq);

    @RequestMapping(value = "addReadCount/v1",method = RequestMethod.POST)
    ResponseParams addReadCount(@RequestBody AddReadCountReq addReadCountReq);

    @RequestMapping(value = "getPicBookInfo/v1",method = RequestMethod.POST)
    ResponseParams getPicBookInfo(@RequestBody GetPicBookInfoReq getPicBookInfoReq);

    @RequestMapping(value = "picBookStore/v1",method = RequestMethod.POST)
    ResponseParams picBookStore(@RequestBody PicBookStoreReq picBookStoreReq);

    @RequestMapping(value = "picBookList/v1",method = RequestMethod.POST)
    ResponseParams picBookList(@RequestBody PicBookListReq picBookListReq);

    /**
     * A GET that puts the Integer id into the query string under the key id; there is no request
     * body.
     */
    @RequestMapping(value = "getInfoById/v1",method = RequestMethod.GET)
    ResponseParams getInfoById(@RequestParam("id") Integer id);

    /**
     * Uses AddPicBookReq as the update payload, so the add request type doubles as the update
     * request.
     */
    @RequestMapping(value = "updatePicBook/v1",method = RequestMethod.POST)
    ResponseParams updatePicBook(@RequestBody AddPicBookReq addPicBookReq);

    /**
     * 根据 picbookCode查询绘本列表
     * @param request
     * @return
     */
    @RequestMapping(value = "getPicBooksByCode/v1",method = RequestMethod.POST)
    public ResponseParams<List<PictureBookDto>> getPicBooksByCode(@RequestBody GetPicBooksByCodeRequest request);

    /**
     * 当前上下架状态
     * @param getBookShelvesFlagDto
     * @return
     */
    @RequestMapping(value ="v1/getBookShelvesFlag", method = RequestMethod.POST )
    ResponseParams<Boolean> getBookShelvesFlag(@RequestBody getBookShelvesFlagDto getBookShelvesFlagDto);

    /**
     * 在售绘本商品列表
     * @return
     */
    @RequestMapping(value = "selectOnSellPicBook/v1", method = RequestMethod.GET)
    List<Goods> selectOnSellPicBook();

}
