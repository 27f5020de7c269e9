// Stand-in for Google Analytics, which no registry here serves: builds a hit as a map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits are maps under plain keys such as "type" and "category", unlike the real SDK's "&t"-style
 * parameter keys.
 */
public class HitBuilders
{
	static class HitBuilder
	{
		final Map<String, String> fields = new HashMap<String, String>();

		HitBuilder(String type)
		{
			fields.put("type", type);
		}

		public Map<String, String> build()
		{
			return new HashMap<String, String>(fields);
		}
	}

	public static class AppViewBuilder extends HitBuilder
	{
		public AppViewBuilder()
		{
			super("appview");
		}
	}

	public static class EventBuilder extends HitBuilder
	{
		public EventBuilder()
		{
			super("event");
		}

		public EventBuilder setCategory(String category)
		{
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action)
		{
			fields.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label)
		{
			fields.put("label", label);
			return this;
		}

		public EventBuilder setValue(long value)
		{
			fields.put("value", Long.toString(value));
			return this;
		}
	}
}
