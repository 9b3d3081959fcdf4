/*
 * Holds one page of material: a status, then DataBeanX with last_page and a list of DataBean rows.
 * Each row is read-only except img_url, the one field with a setter, so code can attach a picture
 * to a row after it is filled and before passing it on.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Material list (item_material, product_material), paged in DataBeanX.
 */
public class MaterialListEntity {

    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        /**
         * Returned as the same list object; null if the reply has no list.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String title;
            private String description;
            /**
             * is_best is an int, so it reads 0 when absent.
             */
            private int is_best;
            /**
             * picture and img_url are separate fields; img_url stays null until setImg_url runs.
             */
            private String picture;
            /**
             * Not in the response: the adapters fill it with the first picture for sharing.
             */
            private String img_url;
            private String share_url;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public int getIs_best() {
                return is_best;
            }

            public String getPicture() {
                return picture;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
