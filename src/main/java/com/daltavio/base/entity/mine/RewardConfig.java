/*
 * Holds a list of Combi groups, each with a list of Rdetail entries. Both levels are marked
 * Serializable, so the whole tree can be serialized when the lists holding it can.
 */
package com.daltavio.base.entity.mine;

import java.io.Serializable;
import java.util.List;

public class RewardConfig implements Serializable {

    private List<Combi> combiList;

    public List<Combi> getCombiList() {
        return combiList;
    }

    public void setCombiList(List<Combi> combiList) {
        this.combiList = combiList;
    }

    public static class Combi implements Serializable {

        private List<Rdetail> rdetailList;

        public List<Rdetail> getRdetailList() {
            return rdetailList;
        }

        public void setRdetailList(List<Rdetail> rdetailList) {
            this.rdetailList = rdetailList;
        }
    }
}
