// Stand-in for AndEngine (no registry serves it): sensors are devices, and none is reported.
package org.anddev.andengine.sensor.location;

public class LocationSensorOptions {
}
