package com.daltavio.base.entity.base;

public class MtDealsInfo {

    private DealBaseInfo dealBaseInfo;

    public DealBaseInfo getDealBaseInfo() {
        return dealBaseInfo;
    }

    public void setDealBaseInfo(DealBaseInfo dealBaseInfo) {
        this.dealBaseInfo = dealBaseInfo;
    }

    public static class DealBaseInfo {

        private String defaultPic;
        private Integer dealType;

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public Integer getDealType() {
            return dealType;
        }

        public void setDealType(Integer dealType) {
            this.dealType = dealType;
        }
    }
}
