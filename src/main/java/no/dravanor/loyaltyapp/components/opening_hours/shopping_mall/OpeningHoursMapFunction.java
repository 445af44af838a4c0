package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import no.dravanor.loyaltyapp.components.opening_hours.api.response.MallHoursResponse;

/**
 * Adapts the mapper into the stream's map step; the input must be a MallHoursResponse.
 */
final class OpeningHoursMapFunction implements n.m.e_2 {

    private final OpeningHoursMapper mapper;

    private OpeningHoursMapFunction(OpeningHoursMapper mapper) {

        this.mapper = mapper;
    }

    public static n.m.e_2 create(OpeningHoursMapper mapper) {

        return new OpeningHoursMapFunction(mapper);
    }

    @Override
    public Object call(Object host) {

        return this.mapper.buildSections((MallHoursResponse) host);
    }
}
