// Stand-in for the Xianwan task-wall SDK (com.xianwan.sdklibrary), which no registry serves: only the members this app calls.
package com.xianwan.sdklibrary.helper;

/** What a task-wall page is asked for: pageType 0 the list, 1 the detail of advertID. */
public final class XWADPageConfig {
    public String userId, title, titleColor, oaid, advertId;
    public int pageType, backImageRes;

    public static final class Builder {
        private final XWADPageConfig c = new XWADPageConfig();

        public Builder(String userId) {
            c.userId = userId;
        }

        public Builder pageType(int type) {
            c.pageType = type;
            return this;
        }

        public Builder actionBarBackImageRes(int res) {
            c.backImageRes = res;
            return this;
        }

        public Builder actionBarTitle(String title) {
            c.title = title;
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            c.titleColor = color;
            return this;
        }

        public Builder msaOAID(String oaid) {
            c.oaid = oaid;
            return this;
        }

        public Builder advertID(String id) {
            c.advertId = id;
            return this;
        }

        public XWADPageConfig build() {
            return c;
        }
    }
}
