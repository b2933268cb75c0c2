/*
 * Gson-mapped three-level catalogue: each category holds second categories, and each of those
 * holds product templates, one instance per entry of the list fetchProductList returns. There are
 * no setters, so values come only from parsing, and a list whose key is missing from the response
 * stays null rather than empty.
 */
package com.lanmenex.smartlife.sdk.product.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A first-level product category of the catalogue.
 * JSON: {"label", "name", "second_categories": [{"label", "name", "product_templates":
 * [{"product_key", "name", "icon", "model", "device_type"}]}]}.
 */
public class ArgProductInfo {
    private String label;
    private String name;
    /**
     * Maps the snake_case key; without it Gson would look for secondCategories and leave the list
     * null.
     */
    @SerializedName("second_categories")
    private List<SecondCategoriesBean> secondCategories;

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<SecondCategoriesBean> getSecondCategories() {
        return secondCategories;
    }

    public static class SecondCategoriesBean {
        private String label;
        private String name;
        @SerializedName("product_templates")
        private List<ProductTemplatesBean> productTemplates;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public List<ProductTemplatesBean> getProductTemplates() {
            return productTemplates;
        }
    }

    /**
     * Fields keep the JSON's snake_case spelling, so Gson matches them by name; renaming one
     * leaves it null after parsing.
     */
    public static class ProductTemplatesBean {
        private String product_key;
        private String name;
        private String icon;
        private String model;
        private String device_type;

        public String getProduct_key() {
            return product_key;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getModel() {
            return model;
        }

        public String getDevice_type() {
            return device_type;
        }
    }
}
