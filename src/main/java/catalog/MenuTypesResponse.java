/*
 * Gson model of the menu types reply: a list of type ids, each with its Enabled flag, both kept as
 * strings.
 */
package catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of ApiService.getMenuTypes: the menu types an item belongs to. */
public class MenuTypesResponse {
    @SerializedName("MenuTypes")
    public List<MenuType> menuTypes;

    public List<MenuType> getMenuTypes() {
        return menuTypes;
    }

    public static class MenuType {
        @SerializedName("TypeId")
        public String typeId;
        /**
         * Enabled is text, not a boolean, so callers compare the string.
         */
        @SerializedName("Enabled")
        public String enabled;

        public String getTypeId() {
            return typeId;
        }

        public String getEnabled() {
            return enabled;
        }
    }
}
