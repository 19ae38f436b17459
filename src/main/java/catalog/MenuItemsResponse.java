/*
 * Gson model of the cross-sell reply. Gson fills each field from the JSON key named in its
 * SerializedName, and the getters return the fields unchanged. Every value is kept as a string,
 * including Price and Taxable, so callers parse them themselves.
 */
package catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of ApiService.getMenuItems: the items offered next to an item (cross-sell). */
public class MenuItemsResponse {
    @SerializedName("Items")
    public List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("Id")
        public String id;
        @SerializedName("Title")
        public String title;
        /**
         * Price stays as text, for example "4.99"; any arithmetic needs a parse first.
         */
        @SerializedName("Price")
        public String price;
        @SerializedName("Image")
        public String image;
        @SerializedName("Description")
        public String description;
        @SerializedName("CategoryId")
        public String categoryId;
        @SerializedName("CategoryName")
        public String categoryName;
        @SerializedName("TypeId")
        public String typeId;
        @SerializedName("Taxable")
        public String taxable;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the same title as getTitle.
         */
        public String getName() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTypeId() {
            return typeId;
        }

        /**
         * Returns the same field as getImage.
         */
        public String getImageUrl() {
            return image;
        }

        public String getTaxable() {
            return taxable;
        }
    }
}
