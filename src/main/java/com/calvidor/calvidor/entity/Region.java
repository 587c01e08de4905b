package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * One province of the region tree, an element of the "region" array in the R.string.region
 * JSON: {"region":[{"name":..,"cities":[{"name":..,"districts":[{"id":..,"name":..}]}]}]}.
 */
public class Region {

    /**
     * Field names are the lowercase keys of the region JSON. A renamed field comes back null and
     * breaks the screens.
     */
    private String name;
    private List<Citys> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The screens call size() on it unchecked, so every province needs a "cities" array.
     */
    public List<Citys> getCities() {
        return cities;
    }

    public void setCities(List<Citys> cities) {
        this.cities = cities;
    }

    /**
     * A city with its districts; every city needs a "districts" array.
     */
    public static class Citys {
        private String name;
        /**
         * Must be present for every city, as cities must be for every province.
         */
        private List<Districts> districts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Districts> getDistricts() {
            return districts;
        }

        public void setDistricts(List<Districts> districts) {
            this.districts = districts;
        }

        /**
         * A district; its id is the area id the screens send to the server.
         */
        public static class Districts {
            private int id;
            private String name;

            /**
             * The value ProvinceBean holds as areaId for a district entry.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
