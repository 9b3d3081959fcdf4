/*
 * Holds a list of slides, each with a picture, a string type code and three optional targets;
 * there is no status field.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Banner slides of the index page (product_slide).
 */
public class ProductSlideBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pic;
        /**
         * "0" link, "1" none, "2" cat_id, "3" product_id.
         */
        private String type;
        private String link;
        /**
         * cat_id and product_id are strings, not ints, so they pass on without parsing; each is
         * null when the slide does not carry it.
         */
        private String cat_id;
        private String product_id;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
