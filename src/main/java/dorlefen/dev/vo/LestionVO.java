package dorlefen.dev.vo;

/**
 * A grammar test lesson: a row of category, with the best percent reached.
 */
public class LestionVO {
	private int id;
	private double percent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}
}
