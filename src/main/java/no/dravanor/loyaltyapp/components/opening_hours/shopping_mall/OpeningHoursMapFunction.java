/*
 * Raw Func1 used in the presenter's map step to turn each MallHoursResponse into the list of
 * display sections.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import no.dravanor.loyaltyapp.components.opening_hours.api.response.MallHoursResponse;
import rx.functions.Func1;

final class OpeningHoursMapFunction implements Func1 {

    private final OpeningHoursMapper mapper;

    private OpeningHoursMapFunction(OpeningHoursMapper mapper) {

        this.mapper = mapper;
    }

    public static Func1 create(OpeningHoursMapper mapper) {

        return new OpeningHoursMapFunction(mapper);
    }

    /**
     * The argument is cast unchecked, so anything other than a MallHoursResponse throws
     * ClassCastException.
     */
    @Override
    public Object call(Object host) {

        return this.mapper.buildSections((MallHoursResponse) host);
    }
}
