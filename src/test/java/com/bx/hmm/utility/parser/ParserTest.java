/*
 * Runs the city and plate-code parsers over the app's bundled asset data and checks known entries.
 */
package com.bx.hmm.utility.parser;

import com.bx.hmm.utility.entity.CityEntity;
import com.bx.hmm.utility.entity.ProvinceEntity;
import com.bx.hmm.utility.entity.VehicleProvinceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The area and plate code parsers on the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	@Test
	public void cityParserReadsProvincesCitiesAndDistricts() {
		CityParser parser = new CityParser(RuntimeEnvironment.getApplication());
		parser.parser();
		// Scans every province and keeps the last one named 广东省; if none matches, guangdong stays
		// null and the next line throws.
		ProvinceEntity guangdong = null;
		for (ProvinceEntity province : parser.getProvinceItems())
			if (province.getName().equals("广东省"))
				guangdong = province;
		// Expects 广州市 to be the first city listed under that province in the asset.
		CityEntity guangzhou = guangdong.getCityItems().get(0);
		assertEquals("广州市", guangzhou.getName());
		assertTrue(guangzhou.getDistrictItems().size() > 0);
	}

	@Test
	public void cityParserSkipsDistrictsWhenAsked() {
		CityParser parser = new CityParser(RuntimeEnvironment.getApplication());
		// With district parsing off, the district lists must be empty rather than null, so size()
		// is 0.
		parser.setIsParserDistrict(false);
		parser.parser();
		assertEquals(0, parser.getProvinceItems().get(0).getCityItems().get(0).getDistrictItems().size());
	}

	@Test
	public void vehicleCodeParserReadsPlateCodes() {
		VehicleCodeParser parser = new VehicleCodeParser(RuntimeEnvironment.getApplication());
		parser.parser();
		VehicleProvinceEntity first = parser.getProvinceItems().get(0);
		// The first code of the first province must be 京A, so the asset's order matters.
		assertEquals("京A", first.getVehicleCodes().get(0).getCode());
	}
}
