/*
 * Holds one catalog entry and its goods. BusiBean carries catalog fields and a list of
 * BusiChildBean, and each BusiChildBean carries goods fields plus lists of PicBean pictures and
 * AttrBean attributes. Every class overrides toString to print its fields, and nested lists print
 * through their elements' toString, so one call on BusiBean prints the whole tree. PicBean and
 * AttrBean are inner, non-static classes, so each instance needs an enclosing BusiChildBean to be
 * created.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

public class BusiBean {

    private String brandCodes;
    private String catalogCode;
    private String catalogName;
    /**
     * The only primitive catalog field, so it reads 0 until set rather than null.
     */
    private int catalogSort;
    private String catalogType;
    private String eparchyCodes;
    private String parentCatalogId;

    /**
     * Null until set; toString then prints "null" for it.
     */
    private List<BusiChildBean> childCommodityEcList;

    public String getBrandCodes() {
        return brandCodes;
    }

    public void setBrandCodes(String brandCodes) {
        this.brandCodes = brandCodes;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getCatalogSort() {
        return catalogSort;
    }

    public void setCatalogSort(int catalogSort) {
        this.catalogSort = catalogSort;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public String getEparchyCodes() {
        return eparchyCodes;
    }

    public void setEparchyCodes(String eparchyCodes) {
        this.eparchyCodes = eparchyCodes;
    }

    public String getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(String parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }

    public List<BusiChildBean> getChildCommodityEcList() {
        return childCommodityEcList;
    }

    public void setChildCommodityEcList(List<BusiChildBean> childCommodityEcList) {
        this.childCommodityEcList = childCommodityEcList;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations; the child list prints through
        // the list's own toString, which calls each BusiChildBean's toString.
        return "BusiBean{" +
                "brandCodes='" + brandCodes + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", eparchyCodes='" + eparchyCodes + '\'' +
                ", parentCatalogId='" + parentCatalogId + '\'' +
                ", catalogSort=" + catalogSort +
                ", catalogCode='" + catalogCode + '\'' +
                ", catalogType='" + catalogType + '\'' +
                ", childCommodityEcList=" + childCommodityEcList +
                '}';
    }

    /**
     * Static nested class, so a BusiChildBean can be created without a BusiBean instance.
     */
    public static class BusiChildBean {
        private String goodsEName;
        private String goodsFeeUnit;
        private String goodsId;
        private String goodsName;
        private String goodType;
        /**
         * The fee and its unit are separate Strings; nothing here parses the fee or combines it
         * with the unit.
         */
        private String goodsFee;
        private List<PicBean> goodsPicList;
        private List<AttrBean> goodsAttrList;


        public String getGoodsEName() {
            return goodsEName;
        }

        public void setGoodsEName(String goodsEName) {
            this.goodsEName = goodsEName;
        }

        public String getGoodsFeeUnit() {
            return goodsFeeUnit;
        }

        public void setGoodsFeeUnit(String goodsFeeUnit) {
            this.goodsFeeUnit = goodsFeeUnit;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getGoodsFee() {
            return goodsFee;
        }

        public void setGoodsFee(String goodsFee) {
            this.goodsFee = goodsFee;
        }

        public List<PicBean> getGoodsPicList() {
            return goodsPicList;
        }

        public void setGoodsPicList(List<PicBean> goodsPicList) {
            this.goodsPicList = goodsPicList;
        }

        public List<AttrBean> getGoodsAttrList() {
            return goodsAttrList;
        }

        public void setGoodsAttrList(List<AttrBean> goodsAttrList) {
            this.goodsAttrList = goodsAttrList;
        }
        @Override
        public String toString() {
            // The picture and attribute lists print through their elements' toString methods.
            return "BusiChildBean{" +
                    "goodsEName='" + goodsEName + '\'' +
                    ", goodsFeeUnit='" + goodsFeeUnit + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodType='" + goodType + '\'' +
                    ", goodsFee='" + goodsFee + '\'' +
                    ", goodsPicList=" + goodsPicList +
                    ", goodsAttrList=" + goodsAttrList +
                    '}';
        }

        /**
         * Inner class: creating one needs an enclosing BusiChildBean, as in child.new PicBean(),
         * and each instance keeps a reference to that BusiChildBean.
         */
        public class PicBean {

            private String defaultPic;
            private String picAddr;

            public String getDefaultPic() {
                return defaultPic;
            }

            public void setDefaultPic(String defaultPic) {
                this.defaultPic = defaultPic;
            }

            public String getPicAddr() {
                return picAddr;
            }

            public void setPicAddr(String picAddr) {
                this.picAddr = picAddr;
            }



            @Override
            public String toString() {
                // Prints picAddr before defaultPic, the reverse of declaration order.
                return "PicBean{" +
                        "picAddr='" + picAddr + '\'' +
                        ", defaultPic='" + defaultPic + '\'' +
                        '}';
            }
        }

        /**
         * Also an inner class with the same need for an enclosing BusiChildBean; all eight
         * attribute values are Strings.
         */
        public class AttrBean {

            private String attrDesc;
            private String dataFrom;
            /**
             * Held as a String, not a boolean, so callers compare its text.
             */
            private String isNewRecord;
            private String chanId;
            private String attrValue;
            private String attrName;
            private String modifyDate;
            private String dataId;

            public String getAttrDesc() {
                return attrDesc;
            }

            public void setAttrDesc(String attrDesc) {
                this.attrDesc = attrDesc;
            }

            public String getDataFrom() {
                return dataFrom;
            }

            public void setDataFrom(String dataFrom) {
                this.dataFrom = dataFrom;
            }

            public String getIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(String isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public String getChanId() {
                return chanId;
            }

            public void setChanId(String chanId) {
                this.chanId = chanId;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(String modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            @Override
            public String toString() {
                // Prints all eight fields in declaration order.
                return "AttrBean{" +
                        "attrDesc='" + attrDesc + '\'' +
                        ", dataFrom='" + dataFrom + '\'' +
                        ", isNewRecord='" + isNewRecord + '\'' +
                        ", chanId='" + chanId + '\'' +
                        ", attrValue='" + attrValue + '\'' +
                        ", attrName='" + attrName + '\'' +
                        ", modifyDate='" + modifyDate + '\'' +
                        ", dataId='" + dataId + '\'' +
                        '}';
            }
        }
    }
}
