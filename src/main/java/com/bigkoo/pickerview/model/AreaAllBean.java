/*
 * Plain holder for a three-level region tree: provinces hold cities, and cities hold towns. Each
 * node has an int id and a name. Nothing here assigns the private fields, so whatever fills the
 * tree writes them directly. Callers read it top-down through the getters.
 */
package com.bigkoo.pickerview.model;

import java.util.List;

/**
 * The region tree of assets/province.json: provinces, their cities, the cities' districts (town),
 * each with its region id and name.
 */
public class AreaAllBean {

    /**
     * Null until the tree is filled. Like every list getter here, getProvince returns the stored
     * list itself, so a caller that changes it changes the tree.
     */
    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {
        private int id;
        private String name;
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * One level down from ProvinceBean, with the same id and name shape. Its towns are the
         * leaves and have no children.
         */
        public static class CityBean {
            private int id;
            private String name;
            private List<TownBean> town;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<TownBean> getTown() {
                return town;
            }

            public static class TownBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
