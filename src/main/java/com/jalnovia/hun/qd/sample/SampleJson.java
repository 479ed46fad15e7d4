/*
 * Holds a fixed catalog tree as one JSON string: two catalogs, each with one commodity whose
 * picture and attribute lists are empty.
 */
package com.jalnovia.hun.qd.sample;

/**
 * 离线的业务目录, in the form catalog/cataList returns it.
 */
public class SampleJson {
    /**
     * catalogSort orders the two catalogs 1 then 2; goodsId and goodsFee are JSON strings, not
     * numbers, so a parser must read them as text.
     */
    public static String catalogTree = "{\"childCatalogList\":["
            + "{\"catalogName\":\"流量业务\",\"catalogCode\":\"LL\",\"catalogSort\":1,\"childCommodityEcList\":["
            + "{\"goodsId\":\"1\",\"goodsName\":\"流量加油包\",\"goodsFee\":\"10\",\"goodsPicList\":[],\"goodsAttrList\":[]}]},"
            + "{\"catalogName\":\"宽带业务\",\"catalogCode\":\"KD\",\"catalogSort\":2,\"childCommodityEcList\":["
            + "{\"goodsId\":\"2\",\"goodsName\":\"宽带续费\",\"goodsFee\":\"100\",\"goodsPicList\":[],\"goodsAttrList\":[]}]}]}";
}
