package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * The category tree: top categories in data, each with its subcategories in list, each of those
 * with its own child entries in list.
 */
public class Kind {

    /**
     * Null for a Kind made with new Kind() or a response without the array; the adapters read that
     * as an empty list.
     */
    private List<DataBean> data;

    /**
     * Key names keep the response's mixed case: lowercase data and list, capital Name. Gson
     * matches case exactly.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A top category, shown in the left column.
     */
    public static class DataBean {
        private String Name;
        /**
         * Subcategories, shown as the right column's rows; may be null.
         */
        private List<ListBean> list;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * Null when the category has no subcategories, so check before calling size().
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A subcategory: a titled row with a grid of child entries.
         */
        public static class ListBean {
            private String Name;
            /**
             * Child entries shown in the grid. Null when the response has no array for this
             * subcategory.
             */
            private List<ListBeanX> list;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * One grid entry of a subcategory: the category whose goods list it opens. Named
             * ListBeanX because a nested class may not share the name of the class around it.
             */
            public static class ListBeanX {
                /**
                 * Only getters: Gson sets these fields directly, so they need no setters.
                 */
                private int Id;
                private String Name;
                private String Image;

                public int getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public String getImage() {
                    return Image;
                }
            }
        }
    }
}
