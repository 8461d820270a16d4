package date;

import java.time.OffsetDateTime;

/**
 * The moment a relative date such as "3 days ago" stands for.
 */
public final class RelativeDate {

    /**
     * It carries its offset, so the moment does not depend on the zone.
     */
    public final OffsetDateTime dateTime;

    public RelativeDate(OffsetDateTime dateTime) {
        this.dateTime = dateTime;
    }
}
