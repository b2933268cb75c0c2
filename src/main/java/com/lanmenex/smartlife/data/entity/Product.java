/*
 * Turns an SDK product info object into a flat product: it copies the label and name, and adds one
 * SecondCategory entry for each product template in every second-level category. convert fills
 * this same instance and returns it, so a caller can write new Product().convert(info).
 */
package com.lanmenex.smartlife.data.entity;

import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;

import java.util.ArrayList;
import java.util.List;

public class Product implements EntityConverter<Product, ArgProductInfo> {

    public static final String TYPE_LOCAL_BLE = "local_ble";
    public static final String TYPE_GROUP = "zdk_group";
    public static final String TYPE_CAMERA = "sxzes";

    private String label;
    private String name;

    private List<SecondCategory> secondCategories = new ArrayList<>();


    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<SecondCategory> getSecondCategories() {
        return secondCategories;
    }

    /**
     * Entries are appended to the existing list, so calling convert twice on one instance adds
     * each template twice. Category boundaries are not kept: two categories with 2 and 3 templates
     * give 5 entries in a row.
     */
    @Override
    public Product convert(ArgProductInfo productInfo) {
        label = productInfo.getLabel();
        name = productInfo.getName();

        if (productInfo.getSecondCategories() != null) {
            for (ArgProductInfo.SecondCategoriesBean category : productInfo.getSecondCategories()) {
                // Categories with a null or empty template list are skipped and add nothing.
                if (category.getProductTemplates() != null && !category.getProductTemplates().isEmpty()) {
                    for (ArgProductInfo.ProductTemplatesBean template : category.getProductTemplates()) {
                        secondCategories.add(new SecondCategory(template));
                    }
                }
            }
        }
        return this;
    }


    /**
     * Section entry for a product list: one constructor builds a header from text, and the other
     * wraps a template as an item. convert only uses the template constructor.
     */
    public static class SecondCategory extends SectionEntity<ArgProductInfo.ProductTemplatesBean> {

        public SecondCategory(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SecondCategory(ArgProductInfo.ProductTemplatesBean bean) {
            super(bean);
        }
    }
}
