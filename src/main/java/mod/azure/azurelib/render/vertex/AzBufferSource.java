/*
 * Where the pipeline batches its own draws during a frame. Anything drawn another way, such as a
 * vanilla item on a socket, first ends the batch so that what was batched lands underneath it.
 */
package mod.azure.azurelib.render.vertex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A batch of draws, run in order by {@link #endBatch()}.
 */
public final class AzBufferSource implements Consumer<Runnable> {

	private final List<Runnable> batch = new ArrayList<>();

	/** Adds a draw to the batch. */
	@Override
	public void accept(Runnable draw) {
		batch.add(draw);
	}

	/** Draws what was batched, and empties the batch. */
	public void endBatch() {
		batch.forEach(Runnable::run);
		batch.clear();
	}
}
