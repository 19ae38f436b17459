package api;

import network.ApiRequest2;

/** LandingFragment's name for ApiRequest2: send posts the JSON body and hands the reply back with its tag. */
public class JsonApiRequest extends ApiRequest2 {
}
