package com.daltavio.base.ui.widget.countdownview;

/**
 * How a CountdownView shows its time: which units, text sizes and colours, and the background of
 * the time blocks. Built with Builder; values left unset keep the view's defaults.
 */
public class CountdownConfig {

    Boolean showDay;
    Boolean showHour;
    Float timeTextSize;
    Integer timeTextColor;
    Float suffixTextSize;
    Integer suffixTextColor;
    Boolean showTimeBackground;
    Integer timeBackgroundColor;
    Boolean hideHourSuffix;
    Integer borderColor;
    BackgroundInfo backgroundInfo;

    /**
     * The block drawn behind each time unit.
     */
    public static class BackgroundInfo {
        float size;
        float radius;
        boolean showDivisionLine = true;
        private boolean isSquare = true;

        public BackgroundInfo setSize(float size) {
            this.size = size;
            return this;
        }

        public BackgroundInfo setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public BackgroundInfo setShowDivisionLine(boolean showDivisionLine) {
            this.showDivisionLine = showDivisionLine;
            return this;
        }

        public boolean isSquare() {
            return isSquare;
        }

        public void setSquare(boolean square) {
            isSquare = square;
        }
    }

    public static class Builder {
        private final CountdownConfig config = new CountdownConfig();

        public Builder setShowDay(Boolean showDay) {
            config.showDay = showDay;
            return this;
        }

        public Builder setShowHour(Boolean showHour) {
            config.showHour = showHour;
            return this;
        }

        public Builder setTimeTextSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public Builder setSuffixTextSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public Builder setShowTimeBackground(Boolean show) {
            config.showTimeBackground = show;
            return this;
        }

        public Builder setTimeBackgroundColor(int color) {
            config.timeBackgroundColor = color;
            return this;
        }

        public Builder setHideHourSuffix(Boolean hide) {
            config.hideHourSuffix = hide;
            return this;
        }

        public Builder setBorderColor(int color) {
            config.borderColor = color;
            return this;
        }

        public Builder setBackgroundInfo(BackgroundInfo info) {
            config.backgroundInfo = info;
            return this;
        }

        public CountdownConfig build() {
            return config;
        }
    }
}
