package com.velmerio.zhidebang.beans;

import java.util.List;

/**
 * One group of job filters: field is the getJobList param, data its options (Index/getHighLevel; getCate and getJoborder give the options only).
 */
public class FilterBean {
    private String title;
    private String field;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One option; select is the user's choice, not sent by the server.
     */
    public static class DataBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
