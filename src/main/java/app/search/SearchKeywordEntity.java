/*
 * Defines a Room table row for a saved search keyword, keyed by the keyword text and carrying a
 * user id and a creation Calendar. The constructors reject null values. A second constructor fills
 * create_date with the current time when bit 4 of its mask is set. Equality and hashing both cover
 * all three fields.
 */
package app.search;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "tb_search_keyword")
public final class SearchKeywordEntity {

    /**
     * The keyword alone is the primary key, so the same keyword saved under two different user ids
     * maps to the same key.
     */
    @PrimaryKey
    @ColumnInfo(
            name = "keyword"
    )
    public String keyword;
    @ColumnInfo(
            name = "user_id"
    )
    public String user_id;
    /**
     * Room cannot store a Calendar directly, so this column depends on a registered type
     * converter.
     */
    @ColumnInfo(
            name = "create_date"
    )
    public final Calendar create_date;

    public final Calendar getCreate_date() {
        return this.create_date;
    }

    public SearchKeywordEntity(String keyword, String user_id, Calendar create_date) {
        // Each check throws on null, so an entity never holds a null field after construction.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(create_date, "create_date");
        this.keyword = keyword;
        this.user_id = user_id;
        this.create_date = create_date;
    }

    // Default-argument constructor: bit 4 of the mask fills create_date with the current time
    public SearchKeywordEntity(String keyword, String user_id, Calendar create_date, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 4, the current time replaces whatever create_date was passed; with
        // mask 0, the passed create_date goes on unchanged and a null is rejected by the primary
        // constructor. Other mask bits have no effect.
        this(keyword, user_id, (mask & 4) != 0 ? currentDate() : create_date);
    }

    private static Calendar currentDate() {
        // Calendar.getInstance returns a calendar set to the current moment in the default time
        // zone and locale.
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        return calendar;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    @Override
    public String toString() {
        return "SearchKeywordEntity(keyword=" + this.keyword + ", user_id=" + this.user_id + ", create_date=" + this.create_date + ")";
    }

    @Override
    public int hashCode() {
        // The fields are combined in order with multiplier 31, matching the three fields that
        // equals compares.
        int result = this.keyword.hashCode();
        result = result * 31 + this.user_id.hashCode();
        result = result * 31 + this.create_date.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchKeywordEntity)) {
            return false;
        } else {
            SearchKeywordEntity entity = (SearchKeywordEntity)other;
            if (!Intrinsics.areEqual(this.keyword, entity.keyword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.user_id, entity.user_id)) {
                return false;
            } else {
                // Calendar.equals also compares calendar settings such as the time zone, not just
                // the instant, so two entries for the same keyword and user created at different
                // times are unequal.
                return Intrinsics.areEqual(this.create_date, entity.create_date);
            }
        }
    }
}
