/*
 * Picks a key and fetcher for a model according to type: byte arrays, data-image strings, files or
 * r31 inputs. a() decides whether a model is handled, and b() returns a t02 pairing that key with
 * the fetcher. It casts the model and data to what the type expects.
 */
package unnamed;

import java.io.File;

public final class MultiTypeDecoder implements u02 {

	public final int type;
	public final Object data;

	public MultiTypeDecoder(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	@Override
	public final boolean a(Object model) {
		switch (type) {
			case 0:
				return true;
			case 1:
				// Only type 1 filters: "data:image/png" passes, but "file.png" does not.
				return model.toString().startsWith("data:image");
			case 2:
				return true;
			default:
				return true;
		}
	}

	@Override
	public final t02 b(Object model, int width, int height, fg2 options) {
		switch (type) {
			case 0: {
				byte[] dataBytes = (byte[]) model;
				return new t02(
						new ObjectKey(dataBytes),
						new ContentDataFetcher(1, dataBytes, (ue0) data));
			}
			case 1:
				return new t02(
						new ObjectKey(model),
						new ContentDataFetcher(
								(pv) data,
								model.toString()));
			case 2: {
				File file = (File) model;
				return new t02(
						new ObjectKey(file),
						new oo0(file, (pv) data, 0));
			}
			default: {
				r31 input = (r31) model;
				gr options2 = (gr) data;
				return new t02(
						input,
						new ge2(options2, input));
			}
		}
	}
}
