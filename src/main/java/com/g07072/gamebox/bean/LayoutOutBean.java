/*
 * Holds one Item of display settings. It has text colors for the normal and clicked states, plus a
 * background string with a background_type and a BackImg. It also has six ItemImg entries named
 * home, transaction, xiaohao, service, my and chat. Each ItemImg pairs an an_three_notclick string
 * with an an_three_click string, and BackImg carries a single an_three_bg string.
 */
package com.g07072.gamebox.bean;

public class LayoutOutBean {
    private Item success;

    public static class ItemImg{
        private String an_three_notclick;
        private String an_three_click;

        public String getAn_three_notclick() {
            return an_three_notclick;
        }

        public String getAn_three_click() {
            return an_three_click;
        }
    }

    public static class BackImg{
        private String an_three_bg;

        public String getAn_three_bg() {
            return an_three_bg;
        }
    }

    /**
     * Only getters exist, so every field is null until code outside this class fills it. Callers
     * must null-check each nested ItemImg and background_image before reading its strings.
     */
    public static class Item{
        private String color;
        private String background;
        private String color_click;
        private ItemImg home;
        private ItemImg transaction;
        private ItemImg xiaohao;
        private ItemImg service;
        private ItemImg my;
        private ItemImg chat;
        private String background_type;
        private BackImg background_image;

        public String getBackground_type() {
            return background_type;
        }

        public BackImg getBackground_image() {
            return background_image;
        }

        public ItemImg getChat() {
            return chat;
        }

        public String getBackground() {
            return background;
        }

        public String getColor() {
            return color;
        }

        public String getColor_click() {
            return color_click;
        }

        public ItemImg getHome() {
            return home;
        }

        public ItemImg getTransaction() {
            return transaction;
        }

        public ItemImg getXiaohao() {
            return xiaohao;
        }

        public ItemImg getService() {
            return service;
        }

        public ItemImg getMy() {
            return my;
        }
    }

    public Item getSuccess() {
        return success;
    }
}
